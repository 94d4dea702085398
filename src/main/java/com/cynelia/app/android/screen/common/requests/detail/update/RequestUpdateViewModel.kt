/*
 * Gives the request-update tab its state by passing through the flow of a RequestUpdateController
 * it receives at construction. The Factory is the only way this view model is built, so each
 * instance wraps the controller given to that Factory.
 */
package com.cynelia.app.android.screen.common.requests.detail.update

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.screen.common.requests.detail.update.RequestUpdateController
import com.cynelia.app.screen.common.requests.detail.update.RequestUpdateState
import kotlinx.coroutines.flow.StateFlow

/**
 * Passes the state of the detail's update controller through; the tab has no interaction.
 */
class RequestUpdateViewModel(
    private val controller: RequestUpdateController
) : ViewModel() {

    /**
     * The getter reads controller.state on every access, so collectors always see the flow the
     * controller owns, not one held here.
     */
    val state: StateFlow<RequestUpdateState> get() = controller.state

    class Factory(
        private val controller: RequestUpdateController
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because create returns a RequestUpdateViewModel whatever
         * modelClass is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RequestUpdateViewModel(controller) as T
    }
}
