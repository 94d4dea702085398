/*
 * Contract for a history of visited products that can be queried, counted, trimmed from its oldest
 * entry, or cleared.
 */
package com.cynelia.app.storage.property.visited

import com.cynelia.app.db.DbProductVisited

interface ProductVisitedLocalStorage {
    fun productAlreadyVisited(id: Int): Boolean
    fun saveProductVisited(id: Int)
    fun getProductVisited(): List<DbProductVisited>
    fun deleteProductVisitedById(id: Int)
    fun deleteOldestProduct()
    fun deleteAllProductById(ids: List<Int>)
    fun count(): Long
    fun clear()
}
