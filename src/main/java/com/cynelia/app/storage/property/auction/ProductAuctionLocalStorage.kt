/*
 * Contract for reading, saving and bulk-deleting auction rows keyed by product id.
 */
package com.cynelia.app.storage.property.auction

import com.cynelia.app.db.DbProductAuction

interface ProductAuctionLocalStorage {
    fun getAuctionByProductId(productId: Int): DbProductAuction?
    fun saveAuctionProduct(propertyAuction: DbProductAuction)
    fun deleteAllProductById(ids: List<Int>)
}
