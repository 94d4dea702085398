/*
 * Contract for reading the service rows linked to a product and deleting them for many products at
 * once.
 */
package com.cynelia.app.storage.property.services

import com.cynelia.app.db.DbProductService

interface ProductServiceLocalStorage {
    fun getServiceListByProductId(productId: Int): List<DbProductService>
    fun deleteAllProductById(ids: List<Int>)
}
