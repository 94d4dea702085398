/*
 * Storage contract for visited-request records: checking, saving, listing and deleting them,
 * including removing the entry the query reports as oldest.
 */
package com.cynelia.app.storage.requests.visited

import com.cynelia.app.db.DbRequestVisited

interface RequestVisitedLocalStorage {
    fun clear()
    fun count(): Long
    fun requestAlreadyVisited(id : Int): Boolean
    fun saveRequestVisited(id : Int)
    fun getRequestVisited(): List<DbRequestVisited>
    fun deleteOldestRequest()
    fun deleteRequestVisitedById(id : Int)
    fun deleteAllRequestById(ids : List<Int>)
}
