/*
 * Persists crossing rows through the generated queries and reads them back by request id.
 * createNewCrossing builds a row with only the request id filled in and the other four fields
 * null, ready to pass to saveCrossing.
 */
package com.cynelia.app.storage.crossing

import com.cynelia.app.db.DbCrossing
import com.cynelia.app.db.DbCrossingQueries

class CrossingLocalStorageImpl(private val queries: DbCrossingQueries) : CrossingLocalStorage {

    override fun clear() {
        queries.clear()
    }

    override fun saveCrossing(crossing: DbCrossing) {
        queries.insertOrReplace(crossing)
    }

    override fun getCrossingByRequestId(requestId: Int): DbCrossing? {
        return queries.getCrossingByRequestId(requestId).executeAsOneOrNull()
    }

    companion object {
        fun createNewCrossing(requestId: Int): DbCrossing {
            return DbCrossing(requestId, null, null, null, null)
        }
    }
}
