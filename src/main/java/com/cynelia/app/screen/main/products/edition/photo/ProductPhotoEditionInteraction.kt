/*
 * The actions the photo tab reports are a new photo's bytes, handed over whole, or a request to
 * reorder.
 */
package com.cynelia.app.screen.main.products.edition.photo

/**
 * User actions on the photo tab.
 */
sealed class ProductPhotoEditionInteraction {
    /**
     * The picked or taken photo, as JPEG bytes.
     */
    class OnPhotoSelected(val data: ByteArray) : ProductPhotoEditionInteraction()
    data object Reorder : ProductPhotoEditionInteraction()
}
