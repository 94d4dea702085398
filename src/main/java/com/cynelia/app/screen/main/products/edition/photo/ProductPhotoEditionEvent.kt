/*
 * Each event asks the screen to move on for one product: take a photo, open the gallery, connect
 * the camera, reorder the photos, or edit the photo of a given rank.
 */
package com.cynelia.app.screen.main.products.edition.photo

/**
 * Navigation requests of the photo tab; each carries the product id.
 */
sealed class ProductPhotoEditionEvent {
    data class TakePhoto(val productId: Int) : ProductPhotoEditionEvent()
    data class OpenGallery(val productId: Int) : ProductPhotoEditionEvent()
    data class ConnectToRicohTheta(val productId: Int) : ProductPhotoEditionEvent()
    data class GotoReorder(val productId: Int) : ProductPhotoEditionEvent()

    /**
     * rank identifies the picture to edit within the product.
     */
    data class EditPhoto(val productId: Int, val rank: Int) : ProductPhotoEditionEvent()
}
