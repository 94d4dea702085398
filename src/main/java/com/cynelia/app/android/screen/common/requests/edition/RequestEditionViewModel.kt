/*
 * Adapts a RequestEditionController to the Android view model lifecycle. The controller is built
 * once with viewModelScope and the two ids, so its coroutines are cancelled when this view model
 * is cleared. State and events are read straight from the controller, and interactions are passed
 * to it unchanged.
 */
package com.cynelia.app.android.screen.common.requests.edition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.screen.common.requests.edition.RequestEditionController
import com.cynelia.app.screen.common.requests.edition.RequestEditionEvent
import com.cynelia.app.screen.common.requests.edition.RequestEditionInteraction
import com.cynelia.app.screen.common.requests.edition.RequestEditionState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class RequestEditionViewModel(
    requestId: Int,
    leadContactId: Int
) : ViewModel() {

    private val controller = RequestEditionController(
        viewModelScope,
        requestId,
        leadContactId
    )

    val state: StateFlow<RequestEditionState>
        get() = controller.state

    val event: SharedFlow<RequestEditionEvent>
        get() = controller.event

    fun onInteraction(interaction: RequestEditionInteraction) {
        controller.onInteraction(interaction)
    }

    /**
     * Ignores modelClass and returns a RequestEditionViewModel built from the stored ids, cast to
     * T.
     */
    class Factory(
        private val requestId: Int,
        private val leadContactId: Int,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return RequestEditionViewModel(
                requestId,
                leadContactId
            ) as T
        }
    }
}
