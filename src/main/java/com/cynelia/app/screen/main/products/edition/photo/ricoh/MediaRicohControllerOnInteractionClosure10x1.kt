/*
 * Produces the transform that opens the gallery screen and sets its confirmDelete prompt from a
 * dictionary label.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType
import com.cynelia.app.storage.dictionary.Dictionary

/**
 * State update for gallery selection message.
 */
internal class MediaRicohControllerOnInteractionClosure10x1(private val controller: MediaRicohController) : (MediaRicohState) -> MediaRicohState {
    /**
     * Only confirmDelete changes in the gallery state, while loading and the other fields keep
     * their current values.
     */
    override fun invoke(state: MediaRicohState): MediaRicohState {
        return state.copy(
            screen = RicohScreenType.GALLERY,
            gallery = state.gallery.copy(
                confirmDelete = controller.getDictionaryLabelUseCase(Dictionary.Labels.do_you_want_to_photo)
            )
        )
    }
}
