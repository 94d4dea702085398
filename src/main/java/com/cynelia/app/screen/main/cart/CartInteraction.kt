/*
 * Actions on the cart tab; the three item actions carry the tapped ProductItem, whose id the
 * controller uses.
 */
package com.cynelia.app.screen.main.cart

import com.cynelia.app.models.product.list.ProductItem

sealed class CartInteraction {
    data class GotoDetails(val item: ProductItem) : CartInteraction()
    data class ToggleBookmark(val item: ProductItem) : CartInteraction()
    data class TrashCart(val item: ProductItem) : CartInteraction()
    data object DeleteAll : CartInteraction()
    data object Send : CartInteraction()
}
