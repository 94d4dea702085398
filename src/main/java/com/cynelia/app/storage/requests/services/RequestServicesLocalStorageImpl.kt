/*
 * Keeps request-to-service links in the database through the generated queries. Multi-row writes
 * and deletes are grouped into single transactions, so each call commits fully or not at all.
 */
package com.cynelia.app.storage.requests.services

import com.cynelia.app.db.DbRequestServices
import com.cynelia.app.db.DbRequestServicesQueries

class RequestServicesLocalStorageImpl(val queries: DbRequestServicesQueries): RequestServicesLocalStorage {
    override fun clear() {
        queries.clear()
    }

    override fun count(): Long = queries.count().executeAsOne()

    override fun getListServicesByRequestId(requestId: Int) = queries.transactionWithResult {
        queries.getByRequestId(requestId).executeAsList()
    }

    /**
     * Adds or refreshes links but keeps the request's other services; for [3, 3, 5], duplicates
     * drop to [3, 5], giving two delete-then-insert pairs.
     */
    override fun saveList(
        requestId: Int,
        list: List<Int>
    ) {
        queries.transaction {
            list.distinct().forEach { serviceId ->
                queries.deleteServicesByRequestIdAndServiceId(requestId, serviceId)
                queries.insertOrReplace(DbRequestServices(
                    request_id = requestId,
                    service_id = serviceId
                ))
            }
        }
    }

    /**
     * Runs one delete for each id; an empty list writes nothing, and a repeated id is harmless.
     */
    override fun deleteAllRequestsById(ids: List<Int>) {
        queries.transaction {
            ids.forEach {
                queries.deleteByRequestId(it)
            }
        }
    }
}
