/*
 * Suspend action that starts an import on the gallery screen: the label comes from
 * getImportLabel(0, total) and progress restarts at 0 before any picture is counted.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType
import kotlinx.coroutines.CoroutineScope

internal class MediaRicohControllerOnInteractionClosure13x1(
    private val controller: MediaRicohController,
    private val total: Int
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { state ->
            state.copy(
                screen = RicohScreenType.GALLERY,
                gallery = state.gallery.copy(importLabel = controller.getImportLabel(0, total), importProgress = 0)
            )
        }
    }
}
