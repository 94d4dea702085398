/*
 * Stateless event factory that yields the go-back event on every call.
 */
package com.cynelia.app.screen.main.products.edition.photo.editionPhoto

object MediaEditionPhotoControllerOnInteractionClosure2x3: () -> MediaEditionPhotoEvent {
    override fun invoke(): MediaEditionPhotoEvent {
        return MediaEditionPhotoEvent.GotoBack
    }
}
