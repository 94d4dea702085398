/*
 * Contract for reading and bulk-deleting the area rows of products.
 */
package com.cynelia.app.storage.property.areas

import com.cynelia.app.db.DbProductAreas

interface ProductAreasLocalStorage {
    fun getAreasListByProductId(productId: Int): List<DbProductAreas>
    fun deleteAllProductById(contactIds: List<Int>)
}
