/*
 * Contract for the local request store, read by id, as a flow of one row, or in pages that the
 * caller searches, filters and sorts.
 */
package com.cynelia.app.storage.requests

import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.db.DbRequest
import com.cynelia.app.db.DbRequestCounter
import com.cynelia.app.db.DbRequestFilters
import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.models.general.bottomAction.RequestSort
import kotlinx.coroutines.flow.Flow

interface RequestsLocalStorage {
    fun saveRequest(request: Request)
    fun saveRequests(requests: List<Request>)
    /**
     * offset and limit page the result, and search may be null.
     */
    fun getRequests(
        search: String?,
        sort: RequestSort,
        order: BottomSortType,
        filters: DbRequestFilters,
        offset: Long,
        limit: Long
    ): List<DbRequest>
    /**
     * Unlike getRequestsNullableById, this returns a non-null DbRequest, so the id is expected to
     * exist.
     */
    fun getRequestsById(requestId: Int): DbRequest
    fun getRequestsNullableById(requestId: Int): DbRequest?
    fun deleteAllRequestsById(ids: List<Int>)
    fun getCountersByRequestId(requestId: Int): List<DbRequestCounter>
    /**
     * Re-emits as the row changes; the request must be stored.
     */
    fun getFlowRequestsById(requestId: Int): Flow<DbRequest>
    fun count(): Long
    fun getRequestsIds(offset: Long, limit: Long): List<Int>
}
