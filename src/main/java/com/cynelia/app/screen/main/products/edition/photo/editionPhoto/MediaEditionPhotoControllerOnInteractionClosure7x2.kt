/*
 * State reducer that ends loading by copying the state with loading false, leaving the dialog
 * untouched.
 */
package com.cynelia.app.screen.main.products.edition.photo.editionPhoto

object MediaEditionPhotoControllerOnInteractionClosure7x2: (MediaEditionPhotoState) -> MediaEditionPhotoState {
    override fun invoke(state: MediaEditionPhotoState): MediaEditionPhotoState {
        return state.copy(loading = false)
    }
}
