/*
 * Keeps the gallery screen shown, marks it loading and clears the confirmDelete prompt.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType

/**
 * State update for gallery selectable state, clearing the message.
 */
internal object MediaRicohControllerOnInteractionClosure11x1 : (MediaRicohState) -> MediaRicohState {
    /**
     * Setting confirmDelete to null removes the prompt that the gallery message transform adds.
     */
    override fun invoke(state: MediaRicohState): MediaRicohState {
        return state.copy(
            screen = RicohScreenType.GALLERY,
            gallery = state.gallery.copy(loading = true, confirmDelete = null)
        )
    }
}
