/*
 * Declares storage for a request's emailing row; lookup by request id returns at most one row.
 */
package com.cynelia.app.storage.requests.emailing

import com.cynelia.app.db.DbEmailing

interface EmailingLocalStorage {

    fun clear()

    fun count(): Long

    fun saveEmailing(emailing: DbEmailing)
    fun getEmailingByRequestId(requestId: Int): DbEmailing?
}
