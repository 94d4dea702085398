/*
 * Implements visit storage over DbProductVisitQueries; saving replaces an existing row and a
 * missing row reads as null.
 */
package com.cynelia.app.storage.property.visit

import com.cynelia.app.db.DbProductVisit
import com.cynelia.app.db.DbProductVisitQueries

class ProductVisitLocalStorageImpl(
    val queries: DbProductVisitQueries,
) : ProductVisitLocalStorage {

    override fun getVisitByProductId(productId: Int): DbProductVisit? {
        return queries.getVisitByProductId(productId).executeAsOneOrNull()
    }

    override fun saveVisitProduct(propertyVisit: DbProductVisit) {
        queries.insertOrReplace(propertyVisit)
    }

    override fun deleteAllVisitsById(ids: List<Int>) {
        // One transaction commits all deletions together; each id is deleted as a product id.
        queries.transaction {
            ids.forEach { queries.deleteVisitByProductId(it) }
        }
    }
}
