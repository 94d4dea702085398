package com.cynelia.app.screen.common.residences.detail

import com.cynelia.app.models.residence.detail.ResidenceDetailOpenType
import kotlinx.coroutines.CoroutineScope

// Leaves the detail screen, back to the product details when opened from a confidential product
class ResidenceDetailControllerOnInteractionClosure1x1(
    private val controller: ResidenceDetailController
) : suspend (CoroutineScope) -> Unit {
    /**
     * The target of the exit depends on how the screen was opened.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (controller.openType) {
            // When opened from a confidential product, returns to that product's details instead
            // of a plain back.
            ResidenceDetailOpenType.PRODUCT_CONFIDENTIAL -> controller.sendEvent {
                ResidenceDetailEvent.ReturnToProductDetails
            }
            else -> controller.sendEvent { ResidenceDetailEvent.Back }
        }
    }
}
