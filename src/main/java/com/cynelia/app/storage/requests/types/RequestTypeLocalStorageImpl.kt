/*
 * Implements request type storage by passing each operation to the generated queries.
 */
package com.cynelia.app.storage.requests.types

import com.cynelia.app.db.DbRequestTypeQueries

class RequestTypeLocalStorageImpl(
    private val queries: DbRequestTypeQueries,
): RequestTypeLocalStorage {

    override fun clear() {
        queries.clear()
    }

    override fun count(): Long =
        queries.count().executeAsOne()

    override fun deleteAllRequestsById(ids: List<Int>) {
        // A single transaction wraps all deletes, so a failure partway rolls back the earlier
        // ones; an empty list deletes nothing.
        queries.transaction{
            ids.forEach { id ->
                queries.deleteByRequestId(id)
            }
        }
    }
}
