package com.cynelia.app.screen.main.products.edition.additional

/**
 * Additionals events:
 * - [GotoDocument] : Lead to document page
 */
sealed class ProductAdditionalsEditionEvent {
    /**
     * Carries the id of the product whose documents should be opened.
     */
    data class GotoDocument(val productId: Int): ProductAdditionalsEditionEvent()
}
