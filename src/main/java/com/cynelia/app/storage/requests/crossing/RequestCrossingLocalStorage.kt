/*
 * Declares storage for request crossings: save one row or a list under a request id, delete by
 * request id, and page through one step's crossings with offset and limit.
 */
package com.cynelia.app.storage.requests.crossing

import com.cynelia.app.datas.model.db.request.RequestCrossing
import com.cynelia.app.db.DbRequestCrossing

interface RequestCrossingLocalStorage {

    fun clear()

    fun saveRequestCrossing(requestsCrossing: DbRequestCrossing)

    fun deleteRequestCrossingByRequestId(id: Int)

    fun saveCrossings(crossings: List<RequestCrossing>, requestId: Int)

    fun getCrossingsByRequestId(
        requestId: Int,
        stepId: Int,
        offset: Long,
        limit: Long
    ): List<DbRequestCrossing>
}
