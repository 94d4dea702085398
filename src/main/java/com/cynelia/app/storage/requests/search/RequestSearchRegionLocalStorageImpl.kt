/*
 * Stores search-region rows for requests through the generated queries. The list overload calls
 * the single-row save once for each element inside one transaction, so a failure rolls back every
 * row from that call.
 */
package com.cynelia.app.storage.requests.search

import com.cynelia.app.db.DbRequestSearchRegion
import com.cynelia.app.db.DbRequestSearchRegionQueries

class RequestSearchRegionLocalStorageImpl(
    private val queries: DbRequestSearchRegionQueries
) : RequestSearchRegionLocalStorage {
    override fun clear() {
        queries.clear()
    }

    /**
     * executeAsOne expects the count query to return exactly one row.
     */
    override fun count(): Long = queries.count().executeAsOne()

    override fun deleteByRequestId(requestId: Int) {
        queries.deleteByRequestId(requestId)
    }

    /**
     * An empty list opens and commits a transaction that writes nothing.
     */
    override fun saveRequestSearchRegion(requestSearchRegions: List<DbRequestSearchRegion>) {
        queries.transaction {
            requestSearchRegions.forEach {
                saveRequestSearchRegion(it)
            }
        }
    }

    override fun saveRequestSearchRegion(requestSearchRegion: DbRequestSearchRegion) {
        queries.insertOrReplace(requestSearchRegion)
    }

    override fun getRequestSearchRegionByRequestId(requestId: Int) = queries.transactionWithResult {
        queries.getRequestSearchRegionByRequestId(requestId).executeAsList()
    }
}
