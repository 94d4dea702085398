/*
 * Hosts a LeadListFilterController for a given LeadOpenType and exposes its state and event flows
 * to the UI, passing each interaction straight to it. The controller is built on viewModelScope,
 * so its coroutines are cancelled when the ViewModel is cleared.
 */
package com.cynelia.app.android.screen.common.leads.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.models.leads.LeadOpenType
import com.cynelia.app.screen.common.leads.filters.LeadListFilterController
import com.cynelia.app.screen.common.leads.filters.LeadListFilterEvent
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction
import com.cynelia.app.screen.common.leads.filters.LeadListFilterState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class LeadListFilterViewModel(type: LeadOpenType) : ViewModel() {
    /**
     * Needed because the ViewModel takes a LeadOpenType argument; create ignores modelClass and
     * builds a LeadListFilterViewModel with the stored type.
     */
    class Factory(
        private val type: LeadOpenType,
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LeadListFilterViewModel(type) as T
        }
    }

    private val controller = LeadListFilterController(viewModelScope, type)

    /**
     * Reads controller.state on each access, so observers always see the controller's own flow.
     */
    val state: StateFlow<LeadListFilterState>
        get() = controller.state

    val event: SharedFlow<LeadListFilterEvent>
        get() = controller.event

    fun onInteraction(interaction: LeadListFilterInteraction) {
        controller.onInteraction(interaction)
    }
}
