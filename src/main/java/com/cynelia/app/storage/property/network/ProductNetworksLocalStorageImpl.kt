/*
 * Stores product-to-network links through the generated network queries, writing one
 * DbProductNetworks row per product and network pair and removing the links of several products
 * inside one transaction.
 */
package com.cynelia.app.storage.property.network

import com.cynelia.app.db.DbProductBookmarked
import com.cynelia.app.db.DbProductNetworks
import com.cynelia.app.db.DbProductNetworksQueries

class ProductNetworksLocalStorageImpl(
    private val queries: DbProductNetworksQueries,
) : ProductNetworksLocalStorage {

        override fun deleteAllProductNetworksById(ids: List<Int>) {
            // The deletes for every id commit together, and an exception part way rolls all of
            // them back.
            queries.transaction {
                ids.forEach {
                    queries.deleteNetworkByProductId(it)
                }
            }
        }

    override fun saveProductNetwork(productId: Int, networkId: Int) {
        queries.insertOrReplace(DbProductNetworks(productId, networkId))
    }

    companion object {
        /**
         * Wraps a bare product id in a DbProductBookmarked row.
         */
        fun createDbProductBookmarked(productId: Int): DbProductBookmarked {
            return DbProductBookmarked(productId)
        }
    }
}
