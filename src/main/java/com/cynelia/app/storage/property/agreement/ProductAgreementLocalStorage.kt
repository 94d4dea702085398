/*
 * Contract for locally clearing, counting, saving and looking up product agreement rows by product
 * id.
 */
package com.cynelia.app.storage.property.agreement

import com.cynelia.app.db.DbProductAgreement

interface ProductAgreementLocalStorage {
    fun clear()
    fun count(): Long
    fun savePropertyAgreement(agreement: DbProductAgreement)
    fun getPropertyAgreementById(productId: Int): DbProductAgreement?
}
