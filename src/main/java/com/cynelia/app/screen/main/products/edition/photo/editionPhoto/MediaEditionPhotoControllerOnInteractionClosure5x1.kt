/*
 * Event factory that asks the screen to open a browser on an address built from the controller's
 * picture id and the token given at construction.
 */
package com.cynelia.app.screen.main.products.edition.photo.editionPhoto

class MediaEditionPhotoControllerOnInteractionClosure5x1 (private val controller: MediaEditionPhotoController, private val token: String): () -> MediaEditionPhotoEvent {
    override fun invoke(): MediaEditionPhotoEvent {
        // The picture id is read at invoke time, so the address follows the controller's picture
        // as it is then.
        return MediaEditionPhotoEvent.OpenBrowser("https://photo.example/evt/" + controller.picture.id + "?access_token=" + token)
    }
}
