/*
 * Suspend action that ends an import on the gallery screen, swapping the progress label for a
 * completion message.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType
import com.cynelia.app.storage.dictionary.Dictionary
import kotlinx.coroutines.CoroutineScope

internal class MediaRicohControllerOnInteractionClosure13x3(private val controller: MediaRicohController): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Setting importLabel to null and progress to 0 ends the running display, and importEnded
        // takes the do_you_want_to_carry dictionary text fetched through the controller.
        controller.updateState { state ->
            state.copy(
                screen = RicohScreenType.GALLERY,
                gallery = state.gallery.copy(
                    importLabel = null,
                    importProgress = 0,
                    importEnded = controller.getDictionaryLabelUseCase(Dictionary.Labels.do_you_want_to_carry)
                )
            )
        }
    }
}
