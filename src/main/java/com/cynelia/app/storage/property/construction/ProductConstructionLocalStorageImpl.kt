/*
 * Stores construction records in SQLDelight, looked up and deleted by product id. Saving goes
 * through insertOrReplace, and the bulk delete runs as one transaction.
 */
package com.cynelia.app.storage.property.construction

import com.cynelia.app.db.DbProductConstruction
import com.cynelia.app.db.DbProductConstructionQueries

class ProductConstructionLocalStorageImpl(private val queries: DbProductConstructionQueries): ProductConstructionLocalStorage {

    override fun getConstructionByProductId(productId: Int): DbProductConstruction? {
        // Returns null when the product has no row, and executeAsOneOrNull throws if more than one
        // row matches.
        return queries.getConstructionByProductId(productId).executeAsOneOrNull()
    }

    override fun saveConstructionProduct(propertyConstruction: DbProductConstruction) {
        queries.insertOrReplace(construction = propertyConstruction)
    }

    override fun deleteAllProductById(ids: List<Int>) {
        // An empty id list runs an empty transaction and deletes nothing.
        queries.transaction {
            ids.forEach { id -> queries.deleteConstructionByProductId(productId = id)  }
        }
    }
}
