/*
 * Stores the product filter through SQLDelight queries, with no change stream.
 */
package com.cynelia.app.storage.filters

import com.cynelia.app.db.DbProductFilters
import com.cynelia.app.db.DbProductFiltersQueries

class ProductFiltersLocalStorageImpl(private val queries: DbProductFiltersQueries) :
    ProductFiltersLocalStorage {

    /**
     * Only insertOrReplace runs inside the transaction; no clear comes before it.
     */
    override fun saveFilter(filter: DbProductFilters) {
        queries.transaction {
            queries.insertOrReplace(filter)
        }
    }

    /**
     * Null on no rows; throws if several rows come back.
     */
    override fun getFilter(): DbProductFilters? = queries.getFilter().executeAsOneOrNull()

    override fun clear() = queries.clear()
}
