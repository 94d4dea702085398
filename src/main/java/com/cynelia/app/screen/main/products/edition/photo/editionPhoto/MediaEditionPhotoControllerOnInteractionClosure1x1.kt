/*
 * Stateless event factory that returns the go-back event each time it is invoked.
 */
package com.cynelia.app.screen.main.products.edition.photo.editionPhoto

object MediaEditionPhotoControllerOnInteractionClosure1x1: () -> MediaEditionPhotoEvent {
    override fun invoke(): MediaEditionPhotoEvent {
        return MediaEditionPhotoEvent.GotoBack
    }
}
