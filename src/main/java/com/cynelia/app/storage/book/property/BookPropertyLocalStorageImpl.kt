/*
 * Implements the property storage's paged book lookup, with the generated book queries passed in
 * at construction.
 */
package com.cynelia.app.storage.book.property

import com.cynelia.app.db.DbBookQueries
import com.cynelia.app.db.DbRequest
import com.cynelia.app.db.DbRequestFilters

class BookPropertyLocalStorageImpl(queries: DbBookQueries) : BookPropertyLocalStorage {

    override fun getBooks(
        search: String?,
        filters: DbRequestFilters,
        offset: Long,
        limit: Long
    ): List<DbRequest> {
        TODO("Not yet implemented")
    }
}
