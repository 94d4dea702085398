/*
 * Declares local storage for a request's agreement: clear, count, save and lookup by request id.
 */
package com.cynelia.app.storage.requests.agreement

import com.cynelia.app.db.DbRequestAgreement

interface RequestAgreementLocalStorage {

    fun clear()

    fun count(): Long

    fun saveRequestAgreement(agreement: DbRequestAgreement)

    fun getRequestAgreementById(requestId: Int): DbRequestAgreement?
}
