/*
 * Reducer that keeps the gallery visible, removes its last entry and sets loading.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType

internal object MediaRicohControllerOnInteractionClosure6x1 : (MediaRicohState) -> MediaRicohState {
    override fun invoke(state: MediaRicohState): MediaRicohState {
        // dropLast(1) on an empty list returns an empty list instead of throwing.
        return state.copy(
            screen = RicohScreenType.GALLERY,
            gallery = state.gallery.copy(
                listEntries = state.gallery.listEntries.dropLast(1),
                loading = true
            )
        )
    }
}
