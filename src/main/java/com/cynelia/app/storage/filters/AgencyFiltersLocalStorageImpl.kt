/*
 * Keeps the agency filter in SQLDelight. Saves replace it inside one transaction, and reads come
 * either as a one-off lookup or as a flow that re-runs the query when the table changes.
 */
package com.cynelia.app.storage.filters

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull

import com.cynelia.app.uiDispatcher
import com.cynelia.app.db.DbAgencyFilters
import com.cynelia.app.db.DbAgencyFiltersQueries

import kotlinx.coroutines.flow.Flow

class AgencyFiltersLocalStorageImpl(private val queries: DbAgencyFiltersQueries) : AgencyFiltersLocalStorage {

    override fun saveFilter(filter: DbAgencyFilters) {
        queries.transaction {
            queries.clear()
            queries.insertOrReplace(filter)
        }
    }

    /**
     * Null when no row exists; executeAsOneOrNull throws if the query returns more than one row.
     */
    override val filter: DbAgencyFilters? get() = queries.getFilter().executeAsOneOrNull()

    override fun clear() = queries.clear()

    override fun getFlowFilter(): Flow<DbAgencyFilters?> = queries.getFilter().asFlow()
        .mapToOneOrNull(uiDispatcher)
}
