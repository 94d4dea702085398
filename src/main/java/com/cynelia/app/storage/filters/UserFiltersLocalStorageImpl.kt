/*
 * Persists the user filter with SQLDelight. Saves run clear, then insertOrReplace, in one
 * transaction, so no reader sees the table between the two steps.
 */
package com.cynelia.app.storage.filters

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull

import com.cynelia.app.uiDispatcher
import com.cynelia.app.db.DbUserFilters
import com.cynelia.app.db.DbUserFiltersQueries

import kotlinx.coroutines.flow.Flow

class UserFiltersLocalStorageImpl(private val queries: DbUserFiltersQueries) : UserFiltersLocalStorage {

    override fun saveFilter(filter: DbUserFilters) {
        queries.transaction {
            queries.clear()
            queries.insertOrReplace(filter)
        }
    }

    override fun getFilter(): DbUserFilters? = queries.getFilter().executeAsOneOrNull()

    override fun clear() = queries.clear()

    /**
     * Emits the current row or null, re-running the query on uiDispatcher whenever the table
     * changes.
     */
    override fun getFlowFilter(): Flow<DbUserFilters?> = queries.getFilter().asFlow()
        .mapToOneOrNull(uiDispatcher)
}
