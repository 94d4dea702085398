/*
 * Defines storage for the request filters: save, one-off read, clear, a count of stored rows and a
 * flow of changes.
 */
package com.cynelia.app.storage.filters

import com.cynelia.app.db.DbRequestFilters

import kotlinx.coroutines.flow.Flow

interface RequestFiltersLocalStorage {

    fun saveFilters(filters: DbRequestFilters)

    fun getFilters(): DbRequestFilters?

    fun clearFilters()

    fun countFilters(): Long

    fun getFlowFilters(): Flow<DbRequestFilters?>
}
