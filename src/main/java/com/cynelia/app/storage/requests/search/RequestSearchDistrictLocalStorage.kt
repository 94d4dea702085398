/*
 * Declares storage for district rows of a request search: clearing and counting all rows, deleting
 * or reading by request id, and saving rows.
 */
package com.cynelia.app.storage.requests.search

import com.cynelia.app.db.DbRequestSearchDistrict

interface RequestSearchDistrictLocalStorage {

    fun clear()

    fun count(): Long

    fun deleteByRequestId(requestId: Int)

    fun saveRequestSearchDistrict(requestSearchDistricts: List<DbRequestSearchDistrict>)

    fun saveRequestSearchDistrict(requestSearchDistrict: DbRequestSearchDistrict)

    fun getRequestSearchDictrictByRequestId(requestId: Int): List<DbRequestSearchDistrict>
}
