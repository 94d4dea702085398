/*
 * Defines how the user filter is saved, read once, cleared and observed as a flow.
 */
package com.cynelia.app.storage.filters

import com.cynelia.app.db.DbUserFilters

import kotlinx.coroutines.flow.Flow

interface UserFiltersLocalStorage {

    fun saveFilter(filter: DbUserFilters)

    fun getFilter(): DbUserFilters?

    fun clear()

    fun getFlowFilter(): Flow<DbUserFilters?>
}
