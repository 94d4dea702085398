/*
 * Implements price storage over the generated price queries: a lookup returns one row or null, a
 * save inserts or replaces, and a bulk delete is transactional.
 */
package com.cynelia.app.storage.property.price

import com.cynelia.app.db.DbProductPrice
import com.cynelia.app.db.DbProductPriceQueries

class ProductPriceLocalStorageImpl(
    private val queries: DbProductPriceQueries,
) : ProductPriceLocalStorage {
    override fun getPriceByProductId(productId: Int): DbProductPrice? {
        // Null when no price row exists; throws if the query yields more than one.
        return queries.getPriceByProductId(productId).executeAsOneOrNull()
    }

    override fun savePriceProduct(propertyPrice: DbProductPrice) {
        queries.insertOrReplace(propertyPrice)
    }

    override fun deleteAllProductById(ids: List<Int>) {
        // Wrapping the loop in a transaction makes the deletes for all ids apply or fail as one
        // unit.
        queries.transaction {
            ids.forEach {
                queries.deletePriceByProductId(it)
            }
        }
    }
}
