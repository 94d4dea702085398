/*
 * Implements proximity storage on DbRequestProximitiesQueries; clear and count hand off directly.
 */
package com.cynelia.app.storage.requests.proximities

import com.cynelia.app.db.DbRequestProximitiesQueries

class RequestProximitiesLocalStorageImpl(
    private val queries: DbRequestProximitiesQueries
) : RequestProximitiesLocalStorage {

    override fun clear() {
        queries.clear()
    }

    override fun count(): Long {
        return queries.count().executeAsOne()
    }

    override fun getListServicesByRequestId(requestId: Int): List<Int> {
        // transactionWithResult returns the lambda's value, the ints from getByRequestId; an empty
        // list means no rows for requestId.
        return queries.transactionWithResult {
            queries.getByRequestId(requestId).executeAsList()
        }
    }
}
