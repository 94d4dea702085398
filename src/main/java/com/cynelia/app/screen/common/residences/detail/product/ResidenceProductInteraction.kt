/*
 * User actions on a residence's product list, each carrying the target product id.
 */
package com.cynelia.app.screen.common.residences.detail.product

sealed class ResidenceProductInteraction {
    data class OpenProduct(val id: Int) : ResidenceProductInteraction()
    data class ToggleBookmark(val id: Int) : ResidenceProductInteraction()
    data class ToggleCart(val id: Int) : ResidenceProductInteraction()
}
