/*
 * State update that opens a confirmation dialog with a fixed title. Its message, confirm label and
 * cancel label come from the controller's dictionary lookup, which runs each time the update is
 * applied. Loading and all other fields keep their values.
 */
package com.cynelia.app.screen.main.products.edition.media.editionMedia

import com.cynelia.app.models.product.detail.edition.ProductEditionMessage
import com.cynelia.app.storage.dictionary.Dictionary

internal class EditionMediaControllerOnInteractionClosure3x1(private val controller: EditionMediaController) : (EditionMediaState) -> EditionMediaState {
    override fun invoke(state: EditionMediaState) = state.copy(
        dialog = ProductEditionMessage(
            title = "Acme",
            msg = controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.do_you_want_to_media),
            okAction = controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.validate),
            cancelAction = controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.cancel)
        )
    )
}
