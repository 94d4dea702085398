package com.cynelia.app.storage.filters

import com.cynelia.app.db.DbContactFilters

interface ContactFiltersLocalStorage {

    /**
     * Saves the contact filter, replacing a matching one.
     */
    fun saveFilter(filter: DbContactFilters)

    fun getFilter(): DbContactFilters?

    fun clear()
}
