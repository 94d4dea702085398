/*
 * Implements district storage by passing each call to DbRequestSearchDistrictQueries, turning
 * query results into values with executeAsOne or executeAsList.
 */
package com.cynelia.app.storage.requests.search

import com.cynelia.app.db.DbRequestSearchDistrict
import com.cynelia.app.db.DbRequestSearchDistrictQueries

class RequestSearchDistrictLocalStorageImpl(
    private val queries: DbRequestSearchDistrictQueries,
) : RequestSearchDistrictLocalStorage {

    override fun clear() {
        queries.clear()
    }

    override fun count(): Long = queries.count().executeAsOne()

    override fun deleteByRequestId(requestId: Int) {
        queries.deleteByRequestId(requestId = requestId)
    }

    override fun saveRequestSearchDistrict(requestSearchDistricts: List<DbRequestSearchDistrict>) {
        // Each row goes through the single-row overload inside one transaction, so the rows commit
        // together and a throwing insert rolls back the earlier ones.
        queries.transaction {
            requestSearchDistricts.forEach(::saveRequestSearchDistrict)
        }
    }

    override fun saveRequestSearchDistrict(requestSearchDistrict: DbRequestSearchDistrict) {
        queries.insertOrReplace(requestSearchDistrict)
    }

    override fun getRequestSearchDictrictByRequestId(requestId: Int): List<DbRequestSearchDistrict> {
        // Runs the read inside a transaction and returns the matching rows, or an empty list when
        // none match requestId.
        return queries.transactionWithResult {
            queries
                .getRequestSearchDictrictByRequestId(requestId = requestId)
                .executeAsList()
        }
    }
}
