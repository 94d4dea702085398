/*
 * Keeps bookmarks as rows holding only a product id, built by the companion factory and written
 * through generated queries. Counts serve both one-off checks and flows: asFlow emits the query
 * again whenever its tables change, and mapToOne runs it on uiDispatcher to get the single count.
 */
package com.cynelia.app.storage.property.bookmark

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOne

import com.cynelia.app.db.DbProductBookmarked
import com.cynelia.app.db.DbProductBookmarkedQueries
import com.cynelia.app.uiDispatcher

import kotlinx.coroutines.flow.Flow

class ProductBookmarkLocalStorageImpl(private val queries: DbProductBookmarkedQueries) :
    ProductBookmarkLocalStorage {
    override fun addBookmark(productId: Int) {
        return queries.insertOrReplace(createDbProductBookmarked(productId))
    }

    override fun isBookmarked(productId: Int): Boolean {
        // Any row count above zero reads as bookmarked, so duplicate rows still give true.
        return queries.countById(productId).executeAsOne() > 0
    }

    override fun removeBookmark(productId: Int) {
        return queries.removeBookmarked(productId)
    }

    override fun clear() {
        queries.clear()
    }

    override fun getNbProductBookmarked(): Long {
        return queries.count().executeAsOne()
    }

    /**
     * Being a getter, each access builds a new flow.
     */
    override val flowNbProduct: Flow<Long> get() {
        return queries.count().asFlow().mapToOne(uiDispatcher)
    }

    override fun getFlowProductById(productId: Int): Flow<Long> {
        return queries.countById(productId).asFlow().mapToOne(uiDispatcher)
    }

    override fun deleteAllProductById(ids: List<Int>) {
        // Removals share one transaction, so a failure rolls back those already done.
        queries.transaction {
            ids.forEach { id ->
                queries.removeBookmarked(id)
            }
        }
    }

    companion object {
        fun createDbProductBookmarked(productId: Int): DbProductBookmarked {
            return DbProductBookmarked(productId)
        }
    }
}
