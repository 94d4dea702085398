/*
 * Storage contract for request type rows: clearing, counting and deleting by request ids.
 */
package com.cynelia.app.storage.requests.types

interface RequestTypeLocalStorage {
    fun clear()
    fun count(): Long
    fun deleteAllRequestsById(ids : List<Int>)
}
