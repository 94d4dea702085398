/*
 * Wraps a RequestDetailController in an Android ViewModel and passes it viewModelScope, so the
 * controller's coroutines are cancelled when the view model is cleared. State and events are read
 * straight from the controller, and interactions are forwarded to it unchanged.
 */
package com.cynelia.app.android.screen.common.requests.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.screen.common.requests.detail.RequestDetailController
import com.cynelia.app.screen.common.requests.detail.RequestDetailEvent
import com.cynelia.app.screen.common.requests.detail.RequestDetailInteraction
import com.cynelia.app.screen.common.requests.detail.RequestDetailState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class RequestDetailViewModel(requestId: Int, isEditable: Boolean) : ViewModel() {

    val controller = RequestDetailController(viewModelScope, requestId, isEditable)

    val state: StateFlow<RequestDetailState>
        get() = controller.state

    val event: SharedFlow<RequestDetailEvent>
        get() = controller.event

    fun onInteraction(interaction: RequestDetailInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val requestId: Int,
        private val isEditable: Boolean
    ): ViewModelProvider.Factory {
        /**
         * Every call builds a new RequestDetailViewModel from the stored requestId and isEditable,
         * whatever modelClass is passed.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RequestDetailViewModel(requestId, isEditable) as T
    }
}
