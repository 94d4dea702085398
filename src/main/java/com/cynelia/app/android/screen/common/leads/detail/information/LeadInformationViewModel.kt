/*
 * Wraps a LeadInformationController for lifecycle-scoped use, passing its state and event flows
 * through and forwarding each interaction, while keeping no state of its own.
 */
package com.cynelia.app.android.screen.common.leads.detail.information

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cynelia.app.screen.common.leads.detail.information.LeadInformationController
import com.cynelia.app.screen.common.leads.detail.information.LeadInformationEvent
import com.cynelia.app.screen.common.leads.detail.information.LeadInformationInteraction
import com.cynelia.app.screen.common.leads.detail.information.LeadInformationState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class LeadInformationViewModel(
    private val controller: LeadInformationController
) : ViewModel() {

    /**
     * The custom getters re-read the controller on each access instead of storing the flow.
     */
    val state: StateFlow<LeadInformationState> get() = controller.state
    val event: SharedFlow<LeadInformationEvent> get() = controller.event

    fun onInteraction(interaction: LeadInformationInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(private val controller: LeadInformationController) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The requested modelClass is ignored, so this factory suits only
            // LeadInformationViewModel requests.
            return LeadInformationViewModel(controller) as T
        }
    }
}
