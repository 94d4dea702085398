/*
 * State reducer that opens a confirmation dialog by copying the state with a
 * ProductEditionMessage. The message has a fixed title string, and the controller's dictionary
 * supplies its question, validate and cancel texts. Every other state field stays the same.
 */
package com.cynelia.app.screen.main.products.edition.photo.editionPhoto

import com.cynelia.app.models.product.detail.edition.ProductEditionMessage
import com.cynelia.app.storage.dictionary.Dictionary

class MediaEditionPhotoControllerOnInteractionClosure4x1(private val controller: MediaEditionPhotoController): (MediaEditionPhotoState) -> MediaEditionPhotoState {
    override fun invoke(state: MediaEditionPhotoState): MediaEditionPhotoState {
        return state.copy(dialog = ProductEditionMessage("Estately", controller.getDictionaryLabelUseCase(Dictionary.Labels.do_you_want_to_photo), controller.getDictionaryLabelUseCase(Dictionary.Labels.validate), controller.getDictionaryLabelUseCase(Dictionary.Labels.cancel)))
    }
}
