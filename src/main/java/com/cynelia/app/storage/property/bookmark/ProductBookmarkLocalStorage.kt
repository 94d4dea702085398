/*
 * Contract for product bookmarks: adding, checking and removing them, plus counts, observable
 * counts and bulk removal.
 */
package com.cynelia.app.storage.property.bookmark

import kotlinx.coroutines.flow.Flow

interface ProductBookmarkLocalStorage {
    fun addBookmark(productId: Int)
    fun isBookmarked(productId: Int): Boolean
    fun removeBookmark(productId: Int)
    fun clear()
    fun getNbProductBookmarked(): Long
    val flowNbProduct: Flow<Long>
    fun getFlowProductById(productId: Int): Flow<Long>
    fun deleteAllProductById(ids: List<Int>)
}
