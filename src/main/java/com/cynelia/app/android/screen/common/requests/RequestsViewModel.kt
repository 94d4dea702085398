/*
 * Ties a RequestsController to the Android lifecycle: the controller runs in viewModelScope, so
 * its coroutines are cancelled when the view model is cleared. The view model adds no logic of its
 * own; it forwards interactions and exposes the controller's state and event flows. Factory lets
 * the screen pick the RequestListType.
 */
package com.cynelia.app.android.screen.common.requests

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.models.request.RequestListType
import com.cynelia.app.screen.common.requests.RequestsController
import com.cynelia.app.screen.common.requests.RequestsEvent
import com.cynelia.app.screen.common.requests.RequestsInteraction
import com.cynelia.app.screen.common.requests.RequestsState
import com.cynelia.app.screen.common.requests.filter.RequestFilterController
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class RequestsViewModel(
    private val requestType: RequestListType = RequestListType.REQUEST_ALL
) : ViewModel() {

    /**
     * Needed because the constructor takes an argument; it builds a RequestsViewModel for whatever
     * modelClass is requested.
     */
    class Factory(
        private val requestType: RequestListType
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RequestsViewModel(requestType) as T
    }

    private val controller = RequestsController(viewModelScope, requestType)

    val state: StateFlow<RequestsState> get() =  controller.state
    val event: SharedFlow<RequestsEvent> get() = controller.event


    /**
     * Returns a new filter controller on each call, sharing this view model's scope and request
     * type.
     */
    fun createFilterController() = RequestFilterController(viewModelScope, requestType)

    fun onInteraction(interaction: RequestsInteraction) {
        controller.onInteraction(interaction)
    }
}
