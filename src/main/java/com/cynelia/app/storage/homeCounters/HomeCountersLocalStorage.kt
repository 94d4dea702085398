/*
 * Declares local storage for home counter rows keyed by a scope string. Callers can clear or count
 * rows, save a whole row, update one counter group, or read a row by scope.
 */
package com.cynelia.app.storage.homeCounters

import com.cynelia.app.db.DbHomeCounters

interface HomeCountersLocalStorage {
    fun clear()
    fun count(): Long
    fun saveHomeCounters(homeCounters: DbHomeCounters)
    fun updateHomeCountersLead(homeCounters: DbHomeCounters)
    fun updateHomeCountersRequest(homeCounters: DbHomeCounters)
    fun updateHomeCountersProduct(homeCounters: DbHomeCounters)
    fun updateHomeCountersContact(homeCounters: DbHomeCounters)
    fun updateHomeCountersUser(homeCounters: DbHomeCounters)
    fun updateHomeCountersAgency(homeCounters: DbHomeCounters)
    /**
     * In HomeCountersStorageImpl this returns null when no row exists for the scope.
     */
    fun getHomeCountersByScope(scope: String): DbHomeCounters?
}
