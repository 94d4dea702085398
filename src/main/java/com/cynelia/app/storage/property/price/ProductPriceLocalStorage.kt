/*
 * Contract for reading, saving and bulk-deleting locally stored price records keyed by product id.
 */
package com.cynelia.app.storage.property.price

import com.cynelia.app.db.DbProductPrice

interface ProductPriceLocalStorage {
    fun getPriceByProductId(productId: Int): DbProductPrice?
    fun savePriceProduct(propertyPrice: DbProductPrice)
    fun deleteAllProductById(ids: List<Int>)
}
