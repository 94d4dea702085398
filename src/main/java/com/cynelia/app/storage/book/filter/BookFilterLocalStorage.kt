/*
 * Declares storage for one saved book filter: save, read, clear, and observe it as a Flow.
 */
package com.cynelia.app.storage.book.filter

import com.cynelia.app.db.DbBookFilter

import kotlinx.coroutines.flow.Flow

interface BookFilterLocalStorage {

    fun saveFilter(filter: DbBookFilter)

    val filter: DbBookFilter?

    fun clear()

    fun getFlowFilter(): Flow<DbBookFilter?>
}
