/*
 * Contract for tag ids attached to requests, with one-shot and observable reads, full replacement
 * and bulk deletion.
 */
package com.cynelia.app.storage.requests.tags

import kotlinx.coroutines.flow.Flow

interface RequestTagsLocalStorage {
    fun clear()

    fun count(): Long

    fun deleteAllRequestsById(ids: List<Int>)

    fun getFlowRequestsById(requestId: Int): Flow<List<Int>>

    fun getListTagsByRequestId(requestId: Int): List<Int>

    fun saveList(requestId: Int, list: List<Int>)
}
