/*
 * Stateless event factory that returns the go-back event whenever it is invoked.
 */
package com.cynelia.app.screen.main.products.edition.photo.editionPhoto

object MediaEditionPhotoControllerOnInteractionClosure7x4: () -> MediaEditionPhotoEvent {
    override fun invoke(): MediaEditionPhotoEvent {
        return MediaEditionPhotoEvent.GotoBack
    }
}
