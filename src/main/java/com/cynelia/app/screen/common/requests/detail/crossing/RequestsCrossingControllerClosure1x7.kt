/*
 * Suspending block that, on each sendTypeFlow emission, commits selectedSendType as
 * currentSendType, looks up the dictionary label for that type and writes it into the screen
 * state's actionPickerLabel on uiDispatcher.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.models.general.bottomAction.CrossingSendType
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class RequestsCrossingControllerClosure1x7(
    private val controller: RequestsCrossingController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.sendTypeFlow.collect {
            controller.currentSendType = controller.selectedSendType
            // The when has no else branch, so adding a CrossingSendType constant stops this
            // compiling until it gets a label.
            val label = when (controller.currentSendType) {
                CrossingSendType.MAIL -> controller.getDictionaryLabelUseCase(Dictionary.Labels.suggest_by_email)
                CrossingSendType.WHATSAPP -> controller.getDictionaryLabelUseCase(Dictionary.Labels.suggest_by_whatsapp)
            }

            // Only the state update is switched to uiDispatcher; the label lookup runs in the
            // collector's context.
            withContext(uiDispatcher) {
                controller.updateState {
                    it.copy(
                        actionPickerLabel = label
                    )
                }
            }
        }
    }
}
