/*
 * Declares storage for at most one construction record per product, plus bulk deletion by product
 * ids.
 */
package com.cynelia.app.storage.property.construction

import com.cynelia.app.db.DbProductConstruction

interface ProductConstructionLocalStorage {
    fun getConstructionByProductId(productId: Int): DbProductConstruction?
    fun saveConstructionProduct(propertyConstruction: DbProductConstruction)
    fun deleteAllProductById(ids: List<Int>)
}
