/*
 * State reducer that returns a copy of the given state with loading turned on and every other
 * field kept.
 */
package com.cynelia.app.screen.main.products.edition.photo.editionPhoto

object MediaEditionPhotoControllerOnInteractionClosure2x1: (MediaEditionPhotoState) -> MediaEditionPhotoState {
    override fun invoke(state: MediaEditionPhotoState): MediaEditionPhotoState {
        return state.copy(loading = true)
    }
}
