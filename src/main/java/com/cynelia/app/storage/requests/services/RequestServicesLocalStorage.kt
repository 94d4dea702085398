/*
 * Contract for storing which service ids belong to each request, keyed by request id.
 */
package com.cynelia.app.storage.requests.services

interface RequestServicesLocalStorage {
    fun clear()

    fun count(): Long

    fun deleteAllRequestsById(ids: List<Int>)

    fun getListServicesByRequestId(requestId: Int): List<Int>

    fun saveList(requestId: Int, list: List<Int>)
}
