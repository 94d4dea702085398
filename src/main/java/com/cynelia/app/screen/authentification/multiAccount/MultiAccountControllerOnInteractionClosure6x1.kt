/*
 * Reducer that opens a remove confirmation for one account, filling in its id and the delete
 * title, question, ok and cancel texts from the dictionary.
 */
package com.cynelia.app.screen.authentification.multiAccount

import com.cynelia.app.models.multiAccount.MultiAccountRemove
import com.cynelia.app.storage.dictionary.Dictionary

class MultiAccountControllerOnInteractionClosure6x1(
    private val interaction: MultiAccountInteraction,
    private val controller: MultiAccountController
) : (MultiAccountState) -> MultiAccountState {
    override fun invoke(state: MultiAccountState) = state.copy(
        confirmRemove = MultiAccountRemove(
            (interaction as MultiAccountInteraction.ConfirmRemove).id,
            controller.getDictionaryLabelUseCase(Dictionary.Labels.delete),
            controller.getDictionaryLabelUseCase(Dictionary.Labels.are_you_sure_you_this),
            controller.getDictionaryLabelUseCase(Dictionary.Labels.ok),
            controller.getDictionaryLabelUseCase(Dictionary.Labels.cancel),
        )
    )
}
