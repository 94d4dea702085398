/*
 * State reducer that returns to the gallery after a deletion and clears its loading flag.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType

// Shows the gallery without the entry of the picture being deleted
internal class MediaRicohControllerOnInteractionClosure11x3(private val controller: MediaRicohController): ((MediaRicohState) -> MediaRicohState) {
    override fun invoke(state: MediaRicohState): MediaRicohState {
        // pictureToDelete is read at call time, and every entry with that fileUrl is removed,
        // duplicates included.
        return state.copy(
            screen = RicohScreenType.GALLERY,
            gallery = state.gallery.copy(
                listEntries = state.gallery.listEntries.filter { it.fileUrl != controller.pictureToDelete },
                loading = false
            ),
        )
    }
}
