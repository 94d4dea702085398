/*
 * Builds the next state, which shows a delete-confirmation prompt for the current product. The
 * prompt's title, message and button labels are looked up in the dictionary.
 */
package com.cynelia.app.screen.main.products.edition.additional.detailDocument

import com.cynelia.app.models.product.detail.document.DocumentRemove
import com.cynelia.app.storage.dictionary.Dictionary

internal class DetailDocumentControllerOnInteractionClosure2x1(
    private val controller: DetailDocumentController
) : (DetailDocumentState) -> DetailDocumentState {
    override fun invoke(state: DetailDocumentState): DetailDocumentState {
        // Only documentRemove changes and every other field is copied. The reducers that clear it
        // back to null close the prompt again.
        return state.copy(
            documentRemove = DocumentRemove(
                controller.product.id,
                controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.delete),
                controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.are_you_sure_you_the),
                controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.ok),
                controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.cancel)
            )
        )
    }
}
