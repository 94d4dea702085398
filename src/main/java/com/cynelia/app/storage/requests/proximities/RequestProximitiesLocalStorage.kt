/*
 * Declares read access to the service ids for a request, plus clear and count.
 */
package com.cynelia.app.storage.requests.proximities

interface RequestProximitiesLocalStorage {

    fun clear()

    fun count(): Long

    fun getListServicesByRequestId(requestId: Int): List<Int>

}
