/*
 * Owns an AgenciesFilterController and exposes its state and event flows to the UI, passing every
 * interaction through unchanged. The controller runs in viewModelScope, so its coroutines are
 * cancelled when this view model is cleared. Factory exists so that the AgencyOpenType argument
 * can reach the constructor.
 */
package com.cynelia.app.android.screen.common.agency.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.models.agency.AgencyOpenType
import com.cynelia.app.screen.common.agency.filter.AgenciesFilterController
import com.cynelia.app.screen.common.agency.filter.AgenciesFilterEvent
import com.cynelia.app.screen.common.agency.filter.AgenciesFilterInteraction
import com.cynelia.app.screen.common.agency.filter.AgenciesFilterState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class AgenciesFilterViewModel(
    type: AgencyOpenType
) : ViewModel() {

    private val controller = AgenciesFilterController(viewModelScope, type)

    /**
     * Both getters read through to the controller on every access, so collectors always see the
     * controller's own flows.
     */
    val state: StateFlow<AgenciesFilterState> get() = controller.state
    val event: SharedFlow<AgenciesFilterEvent> get() = controller.event

    fun onInteraction(interaction: AgenciesFilterInteraction) { controller.onInteraction(interaction) }

    //================================================================================
    // Factory
    //================================================================================

    class Factory(private val type: AgencyOpenType) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds an AgenciesFilterViewModel from the stored type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AgenciesFilterViewModel(type) as T
        }
    }
}
