/*
 * Wraps a DialogMailEditionController in an Android ViewModel so that it outlives configuration
 * changes. It exposes the controller's state and event flows and forwards interactions to it
 * unchanged.
 */
package com.cynelia.app.android.screen.common.dialogs.mail.edition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.common.dialogs.mail.edition.DialogMailEditionController
import com.cynelia.app.screen.common.dialogs.mail.edition.DialogMailEditionEvent
import com.cynelia.app.screen.common.dialogs.mail.edition.DialogMailEditionInteraction
import com.cynelia.app.screen.common.dialogs.mail.edition.DialogMailEditionState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class MailEditionViewModel(
    htmlContent: String,
): ViewModel() {
    /**
     * Runs in viewModelScope, so the controller's coroutines are cancelled when the view model is
     * cleared.
     */
    private val controller = DialogMailEditionController(
        scope = viewModelScope,
        html = htmlContent,
    )
    val state: StateFlow<DialogMailEditionState> get() = controller.state
    val event: SharedFlow<DialogMailEditionEvent> get() = controller.event

    fun onInteraction(interaction: DialogMailEditionInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val htmlContent: String,
    ): ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a MailEditionViewModel with the captured HTML, so
         * it must only be requested for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MailEditionViewModel(
                htmlContent = htmlContent,
            ) as T
        }
    }
}
