/*
 * One-shot event asking the screen to open a product by id.
 */
package com.cynelia.app.screen.common.leads.detail.product

sealed class LeadProductEvent {
    data class GotoProduct(val productId: Int) : LeadProductEvent()
}
