/*
 * Reads and deletes product comments through SQLDelight queries. Each read runs inside a
 * transaction and returns the full list at once. The bulk delete groups all of its per-product
 * deletes into one transaction.
 */
package com.cynelia.app.storage.property.comment

import com.cynelia.app.db.DbProductComment
import com.cynelia.app.db.DbProductCommentQueries

class ProductCommentLocalStorageImpl(
    private val queries: DbProductCommentQueries,
) : ProductCommentLocalStorage {

    override fun getCommentListByProductId(productId: Int): List<DbProductComment> {
        // transactionWithResult hands back the block's list as this method's result.
        return queries.transactionWithResult {
            queries.getCommentByProductId(productId).executeAsList()
        }
    }

    override fun getCommentListByProductIdAndAreaId(productId: Int, areaId: Int): List<DbProductComment> {
        return queries.transactionWithResult {
            queries.getCommentListByProductIdAndAreaId(productId = productId, areaId = areaId).executeAsList()
        }
    }

    override fun getCommentListByProductIdAndServiceId(
        productId: Int,
        serviceId: Int
    ): List<DbProductComment> {
        return queries.transactionWithResult {
            queries.getCommentListByProductIdAndServiceId(productId, serviceId).executeAsList()
        }
    }

    override fun deleteAllProductCommentById(ids: List<Int>) {
         queries.transaction {
            // Each id is passed as a product id, so every comment of that product is deleted.
            ids.forEach { id -> queries.deleteCommentByProductId(productId = id)  }
        }
    }

}
