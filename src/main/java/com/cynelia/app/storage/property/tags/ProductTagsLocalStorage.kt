/*
 * Contract for reading, replacing and bulk-deleting the tag ids linked to products.
 */
package com.cynelia.app.storage.property.tags

import com.cynelia.app.db.DbProductTag

interface ProductTagsLocalStorage {
    fun getTagListByProductId(productId: Int): List<DbProductTag>
    fun saveList(productId: Int, list: List<Int>)
    fun deleteAllProductById(ids: List<Int>)
}
