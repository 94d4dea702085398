/*
 * Defines the one user action the transfer controller handles: toggling a provider.
 */
package com.cynelia.app.screen.main.products.detail.transfer

sealed class ProductTransferInteraction {
    data class OnCheckedItem(val id: Int, val checked: Boolean) : ProductTransferInteraction()
}
