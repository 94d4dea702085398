/*
 * Declares cart storage keyed by product id, with one-off and Flow-based counts, single removal,
 * full clearing and bulk removal.
 */
package com.cynelia.app.storage.property.cart

import kotlinx.coroutines.flow.Flow

interface ProductCartLocalStorage {
    fun addCart(productId: Int)
    fun isCarted(productId: Int): Boolean
    fun removeCart(productId: Int)
    fun clear()
    fun getNbProductCarted() : Long
    val flowNbProduct: Flow<Long>
    fun getFlowProductById(productId: Int): Flow<Long>
    fun deleteAllProductById(ids: List<Int>)
}
