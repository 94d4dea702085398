/*
 * Contract for linking a product to a network and removing those links in bulk.
 */
package com.cynelia.app.storage.property.network

interface ProductNetworksLocalStorage {
    fun saveProductNetwork(productId: Int, networkId: Int)
    fun deleteAllProductNetworksById(ids: List<Int>)
}
