/*
 * Runs the notifications screen: its first state takes the title and empty text from dictionary
 * labels and has no items, and a Back interaction sends GotoBack on the UI dispatcher.
 */
package com.cynelia.app.screen.main.home.notification

import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationController(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
) : Controller<NotificationState, NotificationEvent, NotificationInteraction>(scope) {
    /**
     * Builds its own label use case, so callers only need to pass a scope.
     */
    constructor(
        scope: CoroutineScope,
    ) : this(
        scope,
        getDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
    )

    override suspend fun computeInitialState(): NotificationState {
        return NotificationState(
            title = getDictionaryLabelUseCase(Dictionary.Labels.notifications),
            items = listOf(),
            empty = getDictionaryLabelUseCase(Dictionary.Labels.available_soon),
        )
    }

    override fun onInteraction(interaction: NotificationInteraction) {
        if (interaction is NotificationInteraction.Back) {
            // Sending happens in a new coroutine on the UI dispatcher, so this call returns
            // without waiting for it.
            scope.launch(uiDispatcher) {
                sendEvent { NotificationEvent.GotoBack }
            }
        }
    }
}
