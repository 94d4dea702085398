/*
 * Pairs a product id with a historic id, each defaulting to -1.
 */
package com.cynelia.app.models.contact

data class ProductHistoricContact(val productId: Int = -1, val historicId: Int = -1)
