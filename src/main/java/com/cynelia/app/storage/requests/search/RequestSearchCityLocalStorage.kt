/*
 * Declares storage for city rows of a request search: clearing and counting all rows, deleting or
 * reading by request id, and saving rows.
 */
package com.cynelia.app.storage.requests.search

import com.cynelia.app.db.DbRequestSearchCity

interface RequestSearchCityLocalStorage {

    fun clear()

    fun count(): Long

    fun deleteByRequestId(requestId: Int)

    fun saveRequestSearchCity(requestSearchCities: List<DbRequestSearchCity>)

    fun saveRequestSearchCity(requestSearchCity: DbRequestSearchCity)

    fun getRequestSearchCityByRequestId(requestId: Int): List<DbRequestSearchCity>
}
