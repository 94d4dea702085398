/*
 * Navigation events of lead edition: go back, open a product list of a given type, or open one
 * product by id.
 */
package com.cynelia.app.screen.common.leads.edition

import com.cynelia.app.models.product.list.ProductOpenType

sealed class LeadEditionEvent {
    data object Back : LeadEditionEvent()
    // Product selection
    data class DisplayProductList(val type: ProductOpenType) : LeadEditionEvent()
    // Go direct to product
    data class GotoProduct(val productId: Int) : LeadEditionEvent()
}
