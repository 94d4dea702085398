/*
 * Stores the contact filter through its SQLDelight queries, with no change stream.
 */
package com.cynelia.app.storage.filters

import com.cynelia.app.db.DbContactFilters
import com.cynelia.app.db.DbContactFiltersQueries

class ContactFiltersLocalStorageImpl(private val queries: DbContactFiltersQueries) :
    ContactFiltersLocalStorage {

    /**
     * Calls insertOrReplace directly, with no clear beforehand and no surrounding transaction.
     */
    override fun saveFilter(filter: DbContactFilters) {
        queries.insertOrReplace(filter)
    }

    /**
     * Null when the table is empty; throws if several rows come back.
     */
    override val filter: DbContactFilters? get() = queries.getFilter().executeAsOneOrNull()

    override fun clear() = queries.clear()
}
