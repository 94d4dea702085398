/*
 * Stores one Long time per field name and reads it back once or as a flow.
 */
package com.cynelia.app.storage.times

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.cynelia.app.db.DbTimes
import com.cynelia.app.db.DbTimesQueries
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.Flow

class TimesLocaleStorageImpl(private val queries: DbTimesQueries) : TimesLocalStorage {
    override fun saveTime(field: String, value: Long) {
        // Deleting and then inserting in one transaction keeps at most one row per field.
        queries.transaction {
            queries.delete(field)
            queries.insertOrReplace(
                DbTimes(
                    field_ = field,
                    time = value
                )
            )
        }
    }

    override fun loadTime(field: String): Long {
        // A field that was never saved reads as 0.
        return queries.getTimeByField(field).executeAsOneOrNull() ?: 0L
    }

    override fun loadFlowTime(field: String): Flow<Long?> {
        // Emits null while the field has no row, and emits again whenever the queried table
        // changes.
        return queries.getTimeByField(field).asFlow().mapToOneOrNull(uiDispatcher)
    }
}
