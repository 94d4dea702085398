/*
 * Implements agreement storage by passing each call to the generated queries and unwrapping
 * single-row results.
 */
package com.cynelia.app.storage.property.agreement

import com.cynelia.app.db.DbProductAgreement
import com.cynelia.app.db.DbProductAgreementQueries

class ProductAgreementLocalStorageImpl(private val queries: DbProductAgreementQueries) :
    ProductAgreementLocalStorage {

    override fun clear() {
        queries.clear()
    }

    override fun count(): Long {
        return queries.count().executeAsOne()
    }

    override fun savePropertyAgreement(agreement: DbProductAgreement) {
        queries.insertOrReplace(agreement)
    }

    override fun getPropertyAgreementById(productId: Int): DbProductAgreement? {
        // Null when no agreement matches the id; executeAsOneOrNull throws if several rows match.
        return queries.getPropertyAgreementById(productId).executeAsOneOrNull()
    }
}
