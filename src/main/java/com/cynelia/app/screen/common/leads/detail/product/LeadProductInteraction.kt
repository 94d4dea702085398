/*
 * User actions on the product card, each applied to the currently loaded product.
 */
package com.cynelia.app.screen.common.leads.detail.product

sealed class LeadProductInteraction {
    data object ToggleBookmark : LeadProductInteraction()
    data object ToggleCart : LeadProductInteraction()
    data object OpenProduct : LeadProductInteraction()
}
