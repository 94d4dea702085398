/*
 * Implements the history storage's paged book lookup, with the generated book queries passed in at
 * construction.
 */
package com.cynelia.app.storage.book.history

import com.cynelia.app.db.DbBookQueries
import com.cynelia.app.db.DbRequest
import com.cynelia.app.db.DbRequestFilters

class BookHistoryLocalStorageImpl(queries: DbBookQueries) : BookHistoryLocalStorage {

    override fun getBooks(
        search: String?,
        filters: DbRequestFilters,
        offset: Long,
        limit: Long
    ): List<DbRequest> {
        TODO("Not yet implemented")
    }
}
