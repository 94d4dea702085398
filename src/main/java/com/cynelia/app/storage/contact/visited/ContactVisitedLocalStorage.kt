/*
 * Declares storage for contacts marked as visited, covering membership checks, saves with a time,
 * counting and listing, and removal one by one, in bulk, by oldest entry or all at once.
 */
package com.cynelia.app.storage.contact.visited

import com.cynelia.app.db.DbContactVisited

interface ContactVisitedLocalStorage {
    fun clear()
    fun count(): Long
    fun contactAlreadyVisited(id: Int): Boolean
    fun saveContactVisited(id: Int)
    fun deleteContactVisitedById(id: Int)
    fun getContactVisited(): List<DbContactVisited>
    fun deleteOldestContact()
    fun deleteAllContactById(ids: List<Int>)
}
