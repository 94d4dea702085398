/*
 * Reducer that opens the gallery with no entries and sets loading, ready for a new listing.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType

internal class MediaRicohControllerOnInteractionClosure5x1(
    private val controller: MediaRicohController
) :
    (MediaRicohState) -> MediaRicohState {
    override fun invoke(state: MediaRicohState): MediaRicohState {
        // actionEnabled follows the controller's import list, so queued imports keep the action
        // usable while the entry list is empty.
        return state.copy(
            screen = RicohScreenType.GALLERY,
            gallery = state.gallery.copy(
                actionEnabled = controller.listPicturesToImport.isNotEmpty(),
                listEntries = emptyList(),
                loading = true
            )
        )
    }
}
