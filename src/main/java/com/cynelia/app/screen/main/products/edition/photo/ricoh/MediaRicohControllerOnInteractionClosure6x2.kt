/*
 * Reducer that replaces the gallery entries with a new list and ends loading.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType
import com.cynelia.app.ricoh.EntryItem

internal class MediaRicohControllerOnInteractionClosure6x2(
    private val listFiles: List<EntryItem>
) : (MediaRicohState) -> MediaRicohState {
    override fun invoke(state: MediaRicohState): MediaRicohState {
        // actionEnabled is recomputed from the new list: three entries with one selected give
        // true, and three with none selected give false.
        return state.copy(
            screen = RicohScreenType.GALLERY,
            gallery = state.gallery.copy(
                listEntries = listFiles,
                loading = false,
                actionEnabled = listFiles.any { it.selected },
            )
        )
    }
}
