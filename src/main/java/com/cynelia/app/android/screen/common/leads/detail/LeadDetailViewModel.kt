/*
 * Keeps a LeadDetailController alive across configuration changes, created with this view model's
 * coroutine scope and the lead id. It exposes the controller's state and event flows and forwards
 * interactions to it unchanged.
 */
package com.cynelia.app.android.screen.common.leads.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.common.leads.detail.LeadDetailController
import com.cynelia.app.screen.common.leads.detail.LeadDetailEvent
import com.cynelia.app.screen.common.leads.detail.LeadDetailInteraction
import com.cynelia.app.screen.common.leads.detail.LeadDetailState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the lead detail controller, whose tab controllers the tab fragments reach through this
 * view model.
 */
class LeadDetailViewModel(leadId: Int) : ViewModel() {

    /**
     * Public so the tab fragments can reach its sub-controllers. It runs in viewModelScope, so its
     * coroutines stop when this view model is cleared.
     */
    val controller = LeadDetailController(viewModelScope, leadId)

    val state: StateFlow<LeadDetailState> get() = controller.state
    val event: SharedFlow<LeadDetailEvent> get() = controller.event

    fun onInteraction(interaction: LeadDetailInteraction) = controller.onInteraction(interaction)

    /**
     * Ignores the requested class and always builds a LeadDetailViewModel with the given lead id;
     * the unchecked cast depends on it being asked only for that class.
     */
    class Factory(private val leadId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LeadDetailViewModel(leadId) as T
    }
}
