/*
 * Stores per-product auction rows through generated queries.
 */
package com.cynelia.app.storage.property.auction

import com.cynelia.app.db.DbProductAuction
import com.cynelia.app.db.DbProductAuctionQueries

class ProductAuctionLocalStorageImpl(private val queries: DbProductAuctionQueries) :
    ProductAuctionLocalStorage {

    override fun getAuctionByProductId(productId: Int): DbProductAuction? {
        // Null when the product has no auction row; several matching rows make executeAsOneOrNull
        // throw.
        return queries.getAuctionByProductId(productId).executeAsOneOrNull()
    }

    override fun saveAuctionProduct(propertyAuction: DbProductAuction) {
        queries.insertOrReplace(propertyAuction)
    }

    override fun deleteAllProductById(ids: List<Int>) {
        // All deletes share one transaction, so a failure partway removes none of the listed
        // auctions.
        queries.transaction {
            ids.forEach {
                queries.deleteAuctionByProductId(it)
            }
        }
    }
}
