/*
 * State reducer that, in a single copy, dismisses the dialog and turns loading on while keeping
 * other fields.
 */
package com.cynelia.app.screen.main.products.edition.photo.editionPhoto

object MediaEditionPhotoControllerOnInteractionClosure7x1: (MediaEditionPhotoState) -> MediaEditionPhotoState {
    override fun invoke(state: MediaEditionPhotoState): MediaEditionPhotoState {
        return state.copy(loading = true, dialog = null)
    }
}
