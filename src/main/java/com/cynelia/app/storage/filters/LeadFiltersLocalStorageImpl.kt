/*
 * Persists lead filters with SQLDelight and supplies a default filter plus a count of fields
 * changed from it. Saves run clear and insertOrReplace in one transaction, so no reader sees the
 * table between the two steps. The flow re-runs getFilters on uiDispatcher after each table
 * change.
 */
package com.cynelia.app.storage.filters

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull

import com.cynelia.app.uiDispatcher
import com.cynelia.app.db.DbLeadFilters
import com.cynelia.app.db.DbLeadFiltersQueries

import kotlinx.coroutines.flow.Flow

class LeadFiltersLocalStorageImpl(private val queries: DbLeadFiltersQueries) : LeadFiltersLocalStorage {

    override fun saveFilters(filters: DbLeadFilters) {
        queries.transaction {
            queries.clear()
            queries.insertOrReplace(filters)
        }
    }

    /**
     * executeAsOneOrNull gives null on an empty result and throws if the query returns several
     * rows.
     */
    override fun getFilters(): DbLeadFilters? = queries.getFilters().executeAsOneOrNull()

    override fun clear() = queries.clear()

    /**
     * executeAsOne requires the count query to yield exactly one row and throws otherwise.
     */
    override fun countFilters(): Long = queries.count().executeAsOne()

    override fun getFlowFilters(): Flow<DbLeadFilters?> = queries.getFilters().asFlow()
        .mapToOneOrNull(uiDispatcher)

    companion object {
        // Default filter with empty strings in the first, eighth and ninth positions and null
        // everywhere else; getNbFilters measures against it.
        fun createNewFilters() = DbLeadFilters(
            "",
            null,
            null,
            null,
            null,
            null,
            null,
            "",
            "",
            null,
        )

        // Number of filter fields that differ from the default filters
        fun DbLeadFilters.getNbFilters(): Int {
            // Builds a new default on each call, so the baseline is always these constructor
            // values.
            val initialFilter = createNewFilters()
            // Each != is an equality check, so a field set back to its default value counts as
            // unset. For example, if only type and dateEnd differ from the default, the result is
            // 2.
            return listOf(
                steps != initialFilter.steps,
                type != initialFilter.type,
                agency != initialFilter.agency,
                user != initialFilter.user,
                origin != initialFilter.origin,
                sub_origin != initialFilter.sub_origin,
                dateStart != initialFilter.dateStart,
                dateEnd != initialFilter.dateEnd,
                categories != initialFilter.categories,
            ).count { it }
        }
    }
}
