/*
 * Holds an AgenciesController for the screen's lifetime, exposes its state and event flows and
 * forwards each interaction unchanged. The controller runs in viewModelScope, so its coroutines
 * are cancelled when the view model is cleared.
 */
package com.cynelia.app.android.screen.common.agency

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.models.agency.AgencyOpenType
import com.cynelia.app.screen.common.agency.AgenciesController
import com.cynelia.app.screen.common.agency.AgenciesEvent
import com.cynelia.app.screen.common.agency.AgenciesInteraction
import com.cynelia.app.screen.common.agency.AgenciesState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class AgenciesViewModel(openType: AgencyOpenType = AgencyOpenType.DEFAULT) : ViewModel() {
    private val controller = AgenciesController(viewModelScope, openType)

    // State & Event
    // ----------------------------------------------------------------------------------------------------

    val state: StateFlow<AgenciesState> get() = controller.state
    val event: SharedFlow<AgenciesEvent> get() = controller.event

    fun onInteraction(interaction: AgenciesInteraction) {
        controller.onInteraction(interaction)
    }

    // Factory
    // ----------------------------------------------------------------------------------------------------

    class Factory(private val openType: AgencyOpenType) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds an AgenciesViewModel with the given open type, so
         * it serves only AgenciesViewModel requests; a request for any other class gets an object
         * of the wrong type through the unchecked cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AgenciesViewModel(openType) as T
        }
    }
}
