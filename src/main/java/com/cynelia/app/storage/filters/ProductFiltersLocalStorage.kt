/*
 * Declares saving, reading and clearing of the stored product filter.
 */
package com.cynelia.app.storage.filters

import com.cynelia.app.db.DbProductFilters

interface ProductFiltersLocalStorage {

    fun saveFilter(filter: DbProductFilters)

    fun getFilter(): DbProductFilters?

    fun clear()
}
