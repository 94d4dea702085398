/*
 * Keeps one RequestEditionRegulationController for the ViewModel's lifetime, built with
 * viewModelScope and the given index. It exposes the controller's state and event flows and
 * forwards interactions to it unchanged.
 */
package com.cynelia.app.android.screen.common.requests.edition.regulation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.common.requests.edition.regulation.RequestEditionRegulationController
import com.cynelia.app.screen.common.requests.edition.regulation.RequestEditionRegulationEvent
import com.cynelia.app.screen.common.requests.edition.regulation.RequestEditionRegulationInteraction
import com.cynelia.app.screen.common.requests.edition.regulation.RequestEditionRegulationState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class RequestEditionRegulationViewModel(index: Int) : ViewModel() {
    /**
     * The controller runs in viewModelScope, so its coroutines are cancelled when the ViewModel is
     * cleared.
     */
    private val controller = RequestEditionRegulationController(viewModelScope, index)

    val state: StateFlow<RequestEditionRegulationState> = controller.state
    val event: SharedFlow<RequestEditionRegulationEvent> = controller.event

    fun onInteraction(interaction: RequestEditionRegulationInteraction) {
        controller.onInteraction(interaction)
    }


    /**
     * The factory ignores modelClass and always builds this type, so the unchecked cast holds only
     * when the factory is asked for RequestEditionRegulationViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    class Factory(private val index: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RequestEditionRegulationViewModel(index = index) as T
    }
}
