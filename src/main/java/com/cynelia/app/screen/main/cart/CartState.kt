/*
 * Display state for the cart screen: an info label, a counter, an action label with its enabled
 * flag, a send label and the product rows.
 */
package com.cynelia.app.screen.main.cart

import com.cynelia.app.models.product.list.ProductItem

data class CartState(
    val infoLabel: String,
    val counter: String,
    val actionLabel: String,
    val actionEnabled: Boolean,
    val sendLabel: String,
    val products: List<ProductItem>,
)
