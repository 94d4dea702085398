/*
 * Implements city storage by passing each call to DbRequestSearchCityQueries, turning query
 * results into values with executeAsOne or executeAsList.
 */
package com.cynelia.app.storage.requests.search

import com.cynelia.app.db.DbRequestSearchCity
import com.cynelia.app.db.DbRequestSearchCityQueries

class RequestSearchCityLocalStorageImpl(
    private val queries: DbRequestSearchCityQueries,
) : RequestSearchCityLocalStorage {

    override fun clear() {
        queries.clear()
    }

    override fun count(): Long = queries.count().executeAsOne()

    override fun deleteByRequestId(requestId: Int) {
        queries.deleteByRequestId(requestId = requestId)
    }

    override fun saveRequestSearchCity(requestSearchCities: List<DbRequestSearchCity>) {
        // One transaction commits every row together, so if any insert throws, the earlier inserts
        // roll back; an empty list writes nothing.
        queries.transaction {
            requestSearchCities.forEach(::saveRequestSearchCity)
        }
    }

    override fun saveRequestSearchCity(requestSearchCity: DbRequestSearchCity) {
        queries.insertOrReplace(requestSearchCity)
    }

    override fun getRequestSearchCityByRequestId(requestId: Int): List<DbRequestSearchCity> {
        // Runs the read inside a transaction and returns the matching rows, or an empty list when
        // no row has this requestId.
        return queries.transactionWithResult {
            queries
                .getRequestSearchCityByRequestId(requestId = requestId)
                .executeAsList()
        }
    }
}
