/*
 * State reducer that shows the gallery with the given entries.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType
import com.cynelia.app.ricoh.EntryItem

internal class MediaRicohControllerOnInteractionClosure15x1(private val controller: MediaRicohController, private val listItems: List<EntryItem>):
    ((MediaRicohState) -> MediaRicohState) {
    override fun invoke(state: MediaRicohState): MediaRicohState {
        // toList stores a new list, so later edits to listItems don't reach the state, and
        // actionEnabled is true only when listPicturesToImport is non-empty at call time.
        return state.copy(
            screen = RicohScreenType.GALLERY,
            gallery = state.gallery.copy(
                listEntries = listItems.toList(),
                actionEnabled = controller.listPicturesToImport.isNotEmpty()
            ),
        )
    }
}
