/*
 * Holds a RequestEditionSurfaceController bound to this ViewModel's scope and exposes its state
 * and event flows unchanged, passing each interaction straight through. The nested Factory creates
 * it with a fixed index.
 */
package com.cynelia.app.android.screen.common.requests.edition.surface

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.common.requests.edition.surface.RequestEditionSurfaceController
import com.cynelia.app.screen.common.requests.edition.surface.RequestEditionSurfaceEvent
import com.cynelia.app.screen.common.requests.edition.surface.RequestEditionSurfaceInteraction
import com.cynelia.app.screen.common.requests.edition.surface.RequestEditionSurfaceState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class RequestEditionSurfaceViewModel(
    index: Int
) : ViewModel() {

    /**
     * The controller's coroutines run in viewModelScope and are cancelled when this ViewModel is
     * cleared.
     */
    private val controller = RequestEditionSurfaceController(
        scope = viewModelScope,
        index = index
    )

    val state: StateFlow<RequestEditionSurfaceState> = controller.state

    val event: SharedFlow<RequestEditionSurfaceEvent> = controller.event

    fun onInteraction(interaction: RequestEditionSurfaceInteraction) = controller.onInteraction(interaction)

    class Factory(private val index: Int) : ViewModelProvider.Factory {

        // modelClass is not inspected; the result is always a RequestEditionSurfaceViewModel for
        // the stored index, cast to T.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RequestEditionSurfaceViewModel(index) as T
        }
    }
}
