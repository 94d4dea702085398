/*
 * Defines storage for the lead filters, including a count of stored rows and a flow of changes.
 */
package com.cynelia.app.storage.filters

import com.cynelia.app.db.DbLeadFilters

import kotlinx.coroutines.flow.Flow

interface LeadFiltersLocalStorage {

    fun saveFilters(filters: DbLeadFilters)

    fun getFilters(): DbLeadFilters?

    fun clear()

    fun countFilters(): Long

    fun getFlowFilters(): Flow<DbLeadFilters?>
}
