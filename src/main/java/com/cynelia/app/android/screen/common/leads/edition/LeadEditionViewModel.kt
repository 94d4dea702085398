/*
 * Adapts LeadEditionController to the Android ViewModel lifecycle: the controller is built once
 * from viewModelScope and the lead id, and state, events and interactions are forwarded to it.
 */
package com.cynelia.app.android.screen.common.leads.edition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.screen.common.leads.edition.LeadEditionController
import com.cynelia.app.screen.common.leads.edition.LeadEditionEvent
import com.cynelia.app.screen.common.leads.edition.LeadEditionInteraction
import com.cynelia.app.screen.common.leads.edition.LeadEditionState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class LeadEditionViewModel(leadId: Int) : ViewModel() {
    /**
     * viewModelScope is cancelled when this ViewModel is cleared, so coroutines the controller
     * launches there stop with it.
     */
    private val controller = LeadEditionController(
        viewModelScope,
        leadId
    )

    /**
     * These getters read the controller's flows on each access; no copy of the state is kept here.
     */
    val state: StateFlow<LeadEditionState> get() = controller.state

    val event: SharedFlow<LeadEditionEvent> get() = controller.event

    fun onInteraction(interaction: LeadEditionInteraction) {
        controller.onInteraction(interaction)
    }

    /**
     * Carries leadId into construction; create ignores modelClass and always builds a
     * LeadEditionViewModel.
     */
    class Factory(private val leadId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LeadEditionViewModel(leadId) as T
        }
    }
}
