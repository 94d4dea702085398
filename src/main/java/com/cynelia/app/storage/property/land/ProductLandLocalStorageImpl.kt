/*
 * Implements land storage over the generated land queries: a lookup returns one row or null, a
 * save inserts or replaces, and a bulk delete runs inside one transaction.
 */
package com.cynelia.app.storage.property.land

import com.cynelia.app.db.DbProductLand
import com.cynelia.app.db.DbProductLandQueries

class ProductLandLocalStorageImpl(
    private val queries: DbProductLandQueries,
) : ProductLandLocalStorage {
    override fun getLandByProductId(productId: Int): DbProductLand? {
        // executeAsOneOrNull gives null when no row matches and throws if several do.
        return queries.getLandByProductId(productId).executeAsOneOrNull()
    }

    override fun saveLandProduct(propertyLand: DbProductLand) {
        queries.insertOrReplace(propertyLand)
    }

    override fun deleteAllProductById(ids: List<Int>) {
        // All per-id deletes share one transaction, so they commit or roll back together; an empty
        // list deletes nothing.
        queries.transaction {
            ids.forEach {
                queries.deleteLandByProductId(it)
            }
        }
    }
}
