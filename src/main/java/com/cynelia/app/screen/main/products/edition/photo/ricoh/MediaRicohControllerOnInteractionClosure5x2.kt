/*
 * Reducer applied when a file listing arrives: it shows the gallery with the given entries and
 * ends loading.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType
import com.cynelia.app.ricoh.EntryItem

internal class MediaRicohControllerOnInteractionClosure5x2(private val listFiles: List<EntryItem>) :
    (MediaRicohState) -> MediaRicohState {
    override fun invoke(state: MediaRicohState): MediaRicohState {
        // The action is enabled only if at least one entry is selected, so an empty list or one
        // with nothing selected disables it.
        return state.copy(
            screen = RicohScreenType.GALLERY,
            gallery = state.gallery.copy(
                actionEnabled = listFiles.any { it.selected },
                listEntries = listFiles,
                loading = false,
            )
        )
    }
}
