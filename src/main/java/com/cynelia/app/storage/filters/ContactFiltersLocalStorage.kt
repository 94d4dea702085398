/*
 * Declares saving, reading and clearing of the stored contact filter.
 */
package com.cynelia.app.storage.filters

import com.cynelia.app.db.DbContactFilters

interface ContactFiltersLocalStorage {

    fun saveFilter(filters: DbContactFilters)

    val filter: DbContactFilters?

    fun clear()
}
