/*
 * Tracks visited requests by id, saving each with the current time, on top of the generated
 * queries.
 */
package com.cynelia.app.storage.requests.visited

import com.cynelia.app.db.DbRequestVisited
import com.cynelia.app.db.DbRequestVisitedQueries
import com.cynelia.app.screen.common.injectors.DateTimeInjector

class RequestVisitedLocalStorageImpl(
    private val queries: DbRequestVisitedQueries,
): RequestVisitedLocalStorage {

    override fun clear() {
        queries.clear()
    }

    override fun count(): Long =
        queries.count().executeAsOne()

    /**
     * True only when the query's single result is exactly 1L; any other value, such as 0L, means
     * not visited.
     */
    override fun requestAlreadyVisited(id: Int): Boolean =
        queries.requestVisited(id).executeAsOne() == 1L

    override fun saveRequestVisited(id: Int) {
        // The timestamp comes from DateTimeInjector at the moment of saving, not from the caller.
        queries.insertOrReplace(DbRequestVisited(id, DateTimeInjector.getCurrentDateTimeLong()))
    }

    override fun deleteRequestVisitedById(id : Int) {
        queries.deleteRequestVisitedById(id)
    }

    override fun getRequestVisited(): List<DbRequestVisited> =
        queries.transactionWithResult { queries.getRequestVisited().executeAsList() }

    override fun deleteOldestRequest() {
        // executeAsOne throws when the query returns no row, so at least one visited row must
        // exist; the id found is then deleted.
        queries.getOldestRequestVisited().executeAsOne().toInt().let { id ->
            queries.deleteRequestVisitedById(id)
        }
    }

    override fun deleteAllRequestById(ids: List<Int>) {
        // One transaction covers the whole list, so a failure rolls back all of these deletes.
        queries.transaction {
            ids.forEach { id -> queries.deleteRequestVisitedById(id) }
        }
    }
}
