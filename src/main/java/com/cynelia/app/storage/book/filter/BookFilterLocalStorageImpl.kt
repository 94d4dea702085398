/*
 * Keeps the book filter in a database table through the generated filter queries. The getter and
 * the Flow read back what saveFilter last wrote, and the Flow re-runs the query on each table
 * change, mapping the result on uiDispatcher.
 */
package com.cynelia.app.storage.book.filter

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull

import com.cynelia.app.db.DbBookFilter
import com.cynelia.app.db.DbBookFilterQueries
import com.cynelia.app.uiDispatcher

import kotlinx.coroutines.flow.Flow

class BookFilterLocalStorageImpl(private val queries: DbBookFilterQueries) : BookFilterLocalStorage {

    override fun saveFilter(filter: DbBookFilter) {
        // Clear and insert share one transaction, so a single row remains for executeAsOneOrNull,
        // and a failed insert keeps the old filter.
        queries.transaction {
            queries.clear()
            queries.insertOrReplace(filter)
        }
    }

    override val filter: DbBookFilter? get() {
        return queries.getFilter().executeAsOneOrNull()
    }

    override fun clear() {
        queries.clear()
    }

    override fun getFlowFilter(): Flow<DbBookFilter?> {
        return queries.getFilter()
            .asFlow()
            .mapToOneOrNull(uiDispatcher)
    }
}
