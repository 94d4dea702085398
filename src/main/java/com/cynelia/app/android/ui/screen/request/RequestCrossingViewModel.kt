/*
 * Holds a RequestsCrossingController tied to one request id and to viewModelScope, so the
 * controller's coroutines are cancelled when the view model is cleared. State and events are read
 * through from the controller, and UI interactions are passed to it unchanged. The nested Factory
 * exists to hand the request id to the constructor.
 */
package com.cynelia.app.android.ui.screen.request

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.common.requests.detail.crossing.RequestCrossingState
import com.cynelia.app.screen.common.requests.detail.crossing.RequestCrossingsEvent
import com.cynelia.app.screen.common.requests.detail.crossing.RequestCrossingsInteraction
import com.cynelia.app.screen.common.requests.detail.crossing.RequestsCrossingController
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

public class RequestCrossingViewModel(
    public val requestId: Int
) : ViewModel() {
    public val controller = RequestsCrossingController(
        scope = viewModelScope,
        requestId = requestId
    )

    /**
     * Property delegation reads controller.state on each access rather than copying it once.
     */
    public val state: StateFlow<RequestCrossingState> by controller::state

    public val event: SharedFlow<RequestCrossingsEvent> by controller::event

    public fun onInteraction(interaction: RequestCrossingsInteraction) {
        controller.onInteraction(interaction)
    }

    public class Factory(
        public val requestId: Int
    ) : ViewModelProvider.Factory {
        /**
         * Whatever modelClass is asked for, a RequestCrossingViewModel is returned, so this
         * factory is only valid for that class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RequestCrossingViewModel(
            requestId = requestId,
        ) as T
    }
}
