/*
 * Stores product-to-tag links through SQLDelight queries, running every operation in a transaction
 * so that multi-step writes apply together.
 */
package com.cynelia.app.storage.property.tags

import com.cynelia.app.db.DbProductTag
import com.cynelia.app.db.DbProductTagQueries

class ProductTagsLocalStorageImpl(private val queries: DbProductTagQueries): ProductTagsLocalStorage {
    override fun getTagListByProductId(productId: Int): List<DbProductTag> {
        return queries.transactionWithResult {
            queries.getTagsByProductId(productId).executeAsList()
        }
    }

    // Replaces the product's tags with the distinct ids of the list
    override fun saveList(productId: Int, list: List<Int>) {
        queries.transaction {
            // Clearing first makes the save a full replacement: tags missing from the list are
            // dropped, and an empty list leaves the product with no tags.
            queries.deleteTagsByProductId(productId)
            list.distinct().forEach {
                queries.insertOrReplace(
                    DbProductTag(
                        product_id = productId,
                        tag_id = it
                    )
                )
            }
        }
    }

    override fun deleteAllProductById(ids: List<Int>) {
        queries.transaction {
            // One transaction for all ids keeps the bulk delete all-or-nothing.
            ids.forEach { queries.deleteTagsByProductId(it) }
        }
    }
}
