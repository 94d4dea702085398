/*
 * Stores the visited-products history through DbProductVisitedQueries, stamping each saved id with
 * the current time from DateTimeInjector; saving an id again replaces its row.
 */
package com.cynelia.app.storage.property.visited

import com.cynelia.app.db.DbProductVisited
import com.cynelia.app.db.DbProductVisitedQueries
import com.cynelia.app.screen.common.injectors.DateTimeInjector

class ProductVisitedLocalStorageImpl(
    val queries: DbProductVisitedQueries,
) : ProductVisitedLocalStorage {

    override fun clear() {
        queries.clear()
    }

    override fun count(): Long {
        return queries.count().executeAsOne()
    }

    override fun productAlreadyVisited(id: Int): Boolean {
        // True only when the query returns exactly 1; any other count reads as not visited.
        return queries.productVisited(id).executeAsOne() == 1L
    }

    override fun saveProductVisited(id: Int) {
        queries.insertOrReplace(
            DbProductVisited(id, DateTimeInjector.getCurrentDateTimeLong())
        )
    }

    override fun deleteProductVisitedById(id: Int) {
        queries.deleteProductVisitedById(id)
    }

    override fun getProductVisited(): List<DbProductVisited> {
        return queries.transactionWithResult {
            queries.getProductVisited().executeAsList()
        }
    }

    override fun deleteOldestProduct() {
        // executeAsOne throws when the history is empty, so call this only with at least one
        // entry; the Long id is narrowed to Int for deletion.
        val id = queries.getOldestProductVisited().executeAsOne()
        queries.deleteProductVisitedById(id.toInt())
    }

    override fun deleteAllProductById(ids: List<Int>) {
        queries.transaction {
            ids.forEach { queries.deleteProductVisitedById(it) }
        }
    }
}
