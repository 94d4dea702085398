/*
 * Maps each call of the key/value store onto one generated query of the data table.
 */
package com.cynelia.app.storage.data

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.cynelia.app.db.DbData
import com.cynelia.app.db.DbDataQueries
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.Flow

class DataLocalStorageImpl(private val queries: DbDataQueries) : DataLocalStorage {
    override fun saveData(key: String, data: String) {
        // insertOrReplace keeps one row per key, holding the last value saved.
        queries.insertOrReplace(DbData(key = key, value_ = data))
    }

    override fun loadData(keyData: String): String? {
        // executeAsOneOrNull gives null when no row matches and throws if the query returns more
        // than one.
        return queries.getData(keyData).executeAsOneOrNull()
    }

    override fun loadDataDefault(key: String, default: String): String {
        // Any stored value, even an empty one, wins over the default.
        return loadData(key) ?: default
    }

    override fun loadFlowData(keyData: String): Flow<String?> {
        // The query runs again whenever the table is notified of a change, and each result is
        // mapped on uiDispatcher.
        return queries.getData(keyData).asFlow().mapToOneOrNull(uiDispatcher)
    }

    override fun removeKey(key: String) {
        queries.delete(key)
    }
}
