/*
 * Persists request-to-tag links through the generated queries, running writes in transactions and
 * exposing one request's tags as a one-shot list or as a flow.
 */
package com.cynelia.app.storage.requests.tags

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.cynelia.app.db.DbRequestTags
import com.cynelia.app.db.DbRequestTagsQueries
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.Flow

class RequestTagsLocalStorageImpl(val queries: DbRequestTagsQueries): RequestTagsLocalStorage {

    override fun clear() {
        queries.clear()
    }

    override fun count(): Long = queries.count().executeAsOne()

    override fun getListTagsByRequestId(requestId: Int) = queries.transactionWithResult {
        queries.getByRequestId(requestId = requestId).executeAsList()
    }

    override fun saveList(
        requestId: Int,
        list: List<Int>
    ) {
        // Deleting the request's rows first makes this a full replacement: an empty list removes
        // all its tags, and duplicates are inserted once.
        queries.transaction {
            queries.deleteByRequestId(requestId = requestId)
            list.distinct().forEach { tagId ->
                queries.insertOrReplace(DbRequestTags(
                    request_id = requestId,
                    tag_id = tagId
                ))
            }
        }
    }

    /**
     * Only building the flow runs in the transaction; the list is read on collection and again
     * after table changes, mapped in the uiDispatcher context.
     */
    override fun getFlowRequestsById(requestId: Int): Flow<List<Int>> = queries.transactionWithResult {
        queries.getByRequestId(requestId).asFlow().mapToList(uiDispatcher)
    }

    override fun deleteAllRequestsById(ids: List<Int>) {
        queries.transaction {
            ids.forEach {
                queries.deleteByRequestId(it)
            }
        }
    }
}
