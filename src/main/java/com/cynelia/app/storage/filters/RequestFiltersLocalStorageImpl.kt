/*
 * Persists request filters with SQLDelight. Saves run clear and insertOrReplace in one
 * transaction. The flow re-runs getFilters on uiDispatcher after each table change and emits null
 * when the table is empty.
 */
package com.cynelia.app.storage.filters

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull

import com.cynelia.app.uiDispatcher
import com.cynelia.app.db.DbRequestFilters
import com.cynelia.app.db.DbRequestFiltersQueries

import kotlinx.coroutines.flow.Flow

class RequestFiltersLocalStorageImpl(private val queries: DbRequestFiltersQueries) :
    RequestFiltersLocalStorage {

    override fun saveFilters(filters: DbRequestFilters) {
        queries.transaction {
            queries.clear()
            queries.insertOrReplace(filters)
        }
    }

    /**
     * Throws if getFilters returns more than one row.
     */
    override fun getFilters(): DbRequestFilters? = queries.getFilters().executeAsOneOrNull()

    override fun clearFilters() = queries.clear()

    /**
     * executeAsOne throws unless the count query yields exactly one row.
     */
    override fun countFilters(): Long = queries.count().executeAsOne()

    override fun getFlowFilters(): Flow<DbRequestFilters?> = queries.getFilters().asFlow()
        .mapToOneOrNull(uiDispatcher)
}
