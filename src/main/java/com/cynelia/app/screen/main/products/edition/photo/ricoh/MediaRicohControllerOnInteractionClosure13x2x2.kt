/*
 * Suspend action that updates the import feedback for one picture while keeping the gallery shown.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType
import kotlinx.coroutines.CoroutineScope

internal class MediaRicohControllerOnInteractionClosure13x2x2(
    private val controller: MediaRicohController,
    private val index: Int,
    private val total: Int
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both getImportLabel and getProgress get index + 1, so index 2 with total 5 is computed
        // from 3 and 5.
        controller.updateState { state ->
            state.copy(
                screen = RicohScreenType.GALLERY,
                gallery = state.gallery.copy(
                    importLabel = controller.getImportLabel(index + 1, total),
                    importProgress = controller.getProgress(index + 1, total)
                )
            )
        }
    }
}
