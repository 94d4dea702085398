/*
 * Declares storage for region rows of a request search: clearing and counting all rows, deleting
 * or reading by request id, and saving rows.
 */
package com.cynelia.app.storage.requests.search

import com.cynelia.app.db.DbRequestSearchRegion

interface RequestSearchRegionLocalStorage {

    fun clear()

    fun count(): Long

    fun deleteByRequestId(requestId: Int)

    fun saveRequestSearchRegion(requestSearchRegions: List<DbRequestSearchRegion>)

    fun saveRequestSearchRegion(requestSearchRegion: DbRequestSearchRegion)

    fun getRequestSearchRegionByRequestId(requestId: Int): List<DbRequestSearchRegion>
}
