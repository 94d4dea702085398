/*
 * Implements the service storage over generated SQLDelight queries. Each read and each batch
 * delete runs inside a transaction.
 */
package com.cynelia.app.storage.property.services

import com.cynelia.app.db.DbProductService
import com.cynelia.app.db.DbProductServiceQueries

class ProductServiceLocalStorageImpl(private val queries: DbProductServiceQueries): ProductServiceLocalStorage {
    override fun getServiceListByProductId(productId: Int): List<DbProductService> {
        return queries.transactionWithResult {
            queries.getPropertiesByProductId(productId).executeAsList()
        }
    }

    override fun deleteAllProductById(ids: List<Int>) {
        queries.transaction {
            // All per-id deletes share one transaction, so a thrown error rolls back the earlier
            // deletes. An empty list deletes nothing.
            ids.forEach { queries.deletePropertiesByProductId(it) }
        }
    }
}
