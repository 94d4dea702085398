/*
 * Thin ViewModel over a LeadRequestController. state and event read through to the controller's
 * flows on each access, and onInteraction forwards input unchanged. The nested Factory hands the
 * same controller to every ViewModel it creates.
 */
package com.cynelia.app.android.screen.common.leads.detail.request

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.screen.common.leads.detail.request.LeadRequestController
import com.cynelia.app.screen.common.leads.detail.request.LeadRequestEvent
import com.cynelia.app.screen.common.leads.detail.request.LeadRequestInteraction
import com.cynelia.app.screen.common.leads.detail.request.LeadRequestState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class LeadRequestViewModel(
    private val controller: LeadRequestController,
) : ViewModel() {

    // region state
    val state: StateFlow<LeadRequestState>
        get() = controller.state
    val event: SharedFlow<LeadRequestEvent>
        get() = controller.event

    fun onInteraction(interaction: LeadRequestInteraction) {
        controller.onInteraction(interaction = interaction)
    }
    // endregion

    // region factory
    class Factory(
        private val controller: LeadRequestController,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not inspected. Every call builds a LeadRequestViewModel around the
            // shared controller and casts it to T without a check.
            return LeadRequestViewModel(controller) as T
        }
    }
    // endregion
}
