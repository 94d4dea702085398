/*
 * Reducer that enters edit mode: it sets the title and button from dictionary lookups, hides the
 * banner and refreshes the account list.
 */
package com.cynelia.app.screen.authentification.multiAccount

import com.cynelia.app.storage.dictionary.Dictionary

class MultiAccountControllerOnInteractionClosure2x4(private val controller: MultiAccountController) : (MultiAccountState) -> MultiAccountState {
    /**
     * subTitle, confirmRemove and loading keep their current values.
     */
    override fun invoke(state: MultiAccountState) = state.copy(
            editMode = true,
            title = controller.getDictionaryLabelUseCase(Dictionary.Labels.manage_profiles),
            buttonLabel = controller.getDictionaryLabelUseCase(Dictionary.Labels.close),
            banner = null,
            accountList = controller.accountsList,
    )
}
