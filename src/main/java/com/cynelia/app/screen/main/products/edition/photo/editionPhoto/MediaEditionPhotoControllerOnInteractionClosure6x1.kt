/*
 * State reducer that closes any shown dialog by copying the state with dialog set to null.
 */
package com.cynelia.app.screen.main.products.edition.photo.editionPhoto

object MediaEditionPhotoControllerOnInteractionClosure6x1: (MediaEditionPhotoState) -> MediaEditionPhotoState {
    override fun invoke(state: MediaEditionPhotoState): MediaEditionPhotoState {
        return state.copy(dialog = null)
    }
}
