/*
 * Routes one BookDetailInteraction to its effect on the controller. Back sends an event, and copy
 * writes the text to the clipboard and shows a toast. Tab changes and dismissing the sign modal
 * apply state reducers, while edit and sign launch their actions.
 */
package com.cynelia.app.screen.common.books.detail

import com.cynelia.app.Injector
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.launch

internal class OnInteractionAction(
    private val interaction: BookDetailInteraction,
    private val controller: BookDetailController
) {
    suspend operator fun invoke() {
        when(interaction) {
            is BookDetailInteraction.GoBack -> {
                controller.sendEvent(GotoBackEventProvider)
            }
            is BookDetailInteraction.OnCopy -> {
                Injector.Platform.openManager.openCopy("ref", interaction.text)

                // The toast label is looked up through the dictionary use case and shown as a
                // clipboard toast.
                controller.displayToastUseCase(
                    controller.getDictionaryLabelUseCase(Dictionary.Labels.copied_to_the_clipboard),
                    ToastGenericType.CLIPBOARD
                )
            }

            BookDetailInteraction.OnTabInformation -> controller.updateState(InformationTabUpdate)

            BookDetailInteraction.OnTabUpdate -> controller.updateState(UpdateTabUpdate)

            // Edit and sign start a new coroutine on uiDispatcher in controller.scope, so invoke
            // returns before they finish.
            BookDetailInteraction.OnEditBook -> controller.scope.launch(uiDispatcher) {
                EditBookAction(controller).invoke()
            }

            BookDetailInteraction.OnSign -> controller.scope.launch(uiDispatcher) {
                SignAction(controller).invoke()
            }

            BookDetailInteraction.OnDismissSign -> controller.updateState(ClearBookIdUpdate)
        }
    }

}
