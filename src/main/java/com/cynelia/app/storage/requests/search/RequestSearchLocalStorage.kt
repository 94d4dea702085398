/*
 * Declares storage for the search record of a request: reading it once or as a Flow, saving it,
 * counting, clearing, and deleting by one or several request ids.
 */
package com.cynelia.app.storage.requests.search

import com.cynelia.app.db.DbRequestSearch
import kotlinx.coroutines.flow.Flow

interface RequestSearchLocalStorage {

    fun clear()

    fun count(): Long

    fun saveRequestSearch(requestSearch: DbRequestSearch)

    fun getRequestSearchByRequestId(requestId: Int): DbRequestSearch?

    fun getFlowRequestSearchByRequestId(requestId: Int): Flow<DbRequestSearch?>

    fun deleteByRequestId(requestId: Int)

    fun deleteAllRequestsById(ids: List<Int>)
}
