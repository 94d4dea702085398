/*
 * State reducer that returns a copy of the given state with loading turned off and every other
 * field kept.
 */
package com.cynelia.app.screen.main.products.edition.photo.editionPhoto

object MediaEditionPhotoControllerOnInteractionClosure2x2: (MediaEditionPhotoState) -> MediaEditionPhotoState {
    override fun invoke(state: MediaEditionPhotoState): MediaEditionPhotoState {
        return state.copy(loading = false)
    }
}
