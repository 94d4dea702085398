/*
 * Declares a paged book lookup that takes optional search text, request filters, an offset and a
 * limit.
 */
package com.cynelia.app.storage.book.history

import com.cynelia.app.db.DbRequest
import com.cynelia.app.db.DbRequestFilters

interface BookHistoryLocalStorage {

    fun getBooks(
        search: String?,
        filters: DbRequestFilters,
        offset: Long,
        limit: Long
    ): List<DbRequest>
}
