/*
 * Records visited contact ids together with the current time from DateTimeInjector, so callers can
 * check, count, list and trim that history. Each save goes through insertOrReplace.
 * deleteOldestContact removes whichever id getOldestContactVisited reports. Bulk deletion issues
 * one delete per id inside a single transaction.
 */
package com.cynelia.app.storage.contact.visited

import com.cynelia.app.db.DbContactVisited
import com.cynelia.app.db.DbContactVisitedQueries
import com.cynelia.app.screen.common.injectors.DateTimeInjector

class ContactVisitedLocalStorageImpl(private val queries: DbContactVisitedQueries) : ContactVisitedLocalStorage {
    override fun clear() {
        queries.clear()
    }

    override fun count(): Long {
        return queries.count().executeAsOne()
    }

    override fun contactAlreadyVisited(id: Int): Boolean {
        // Only a result of exactly 1 means visited; any other count reads as not visited.
        return queries.contactVisited(id).executeAsOne() == 1L
    }

    override fun saveContactVisited(id: Int) {
        queries.insertOrReplace(DbContactVisited(id, DateTimeInjector.getCurrentDateTimeLong()))
    }

    override fun deleteContactVisitedById(id: Int) {
        queries.deleteContactVisitedById(id)
    }

    override fun getContactVisited(): List<DbContactVisited> {
        return queries.transactionWithResult {
            queries.getContactVisited().executeAsList()
        }
    }

    override fun deleteOldestContact() {
        // executeAsOne throws when the query returns no row, so this must not be called on an
        // empty history.
        val contactId = queries.getOldestContactVisited().executeAsOne().toInt()
        queries.deleteContactVisitedById(contactId)
    }

    override fun deleteAllContactById(ids: List<Int>) {
        queries.transaction {
            ids.forEach { contactId ->
                queries.deleteContactVisitedById(contactId)
            }
        }
    }
}
