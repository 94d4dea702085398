/*
 * Defines how the agency filter is saved, read once, cleared and observed as a flow of changes.
 */
package com.cynelia.app.storage.filters

import com.cynelia.app.db.DbAgencyFilters

import kotlinx.coroutines.flow.Flow

interface AgencyFiltersLocalStorage {

    fun saveFilter(filter: DbAgencyFilters)

    val filter: DbAgencyFilters?

    fun clear()

    fun getFlowFilter(): Flow<DbAgencyFilters?>
}
