/*
 * Returns to the gallery and dismisses the delete confirmation by nulling confirmDelete, leaving
 * the gallery entries untouched.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType

internal object MediaRicohControllerOnInteractionClosure12x1: ((MediaRicohState) -> MediaRicohState) {
    override fun invoke(state: MediaRicohState): MediaRicohState {
        return state.copy(
            screen = RicohScreenType.GALLERY,
            gallery = state.gallery.copy(confirmDelete = null)
        )
    }
}
