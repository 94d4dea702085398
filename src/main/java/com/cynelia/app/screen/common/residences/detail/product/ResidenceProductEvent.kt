/*
 * One-shot event asking the screen to open a product by id.
 */
package com.cynelia.app.screen.common.residences.detail.product

sealed class ResidenceProductEvent {
    data class OpenProduct(val productId: Int) : ResidenceProductEvent()
}
