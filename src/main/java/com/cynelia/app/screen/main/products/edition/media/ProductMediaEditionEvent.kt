/*
 * Events from the media tab; EditMedia names the product and media to open.
 */
package com.cynelia.app.screen.main.products.edition.media

sealed class ProductMediaEditionEvent {
    data class EditMedia(
        val productId: Int,
        val mediaId: String
    ) : ProductMediaEditionEvent()
}
