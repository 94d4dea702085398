/*
 * Contract for reading, saving and bulk-deleting locally stored land records keyed by product id.
 */
package com.cynelia.app.storage.property.land

import com.cynelia.app.db.DbProductLand

interface ProductLandLocalStorage {
    fun getLandByProductId(productId: Int): DbProductLand?
    fun saveLandProduct(propertyLand: DbProductLand)
    fun deleteAllProductById(ids: List<Int>)
}
