/*
 * Wraps a LeadAssociateController that runs in viewModelScope, so its work is tied to this
 * ViewModel's lifetime. Exposes the controller's state and event flows and forwards interactions
 * to it. The nested Factory carries the lead id into the constructor.
 */
package com.cynelia.app.android.screen.common.leads.detail.information.associate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.common.leads.detail.information.associate.LeadAssociateController
import com.cynelia.app.screen.common.leads.detail.information.associate.LeadAssociateEvent
import com.cynelia.app.screen.common.leads.detail.information.associate.LeadAssociateInteraction
import com.cynelia.app.screen.common.leads.detail.information.associate.LeadAssociateState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class LeadAssociateViewModel(leadId: Int) : ViewModel() {

    private val controller = LeadAssociateController(viewModelScope, leadId)

    val state: StateFlow<LeadAssociateState> get() = controller.state
    val event: SharedFlow<LeadAssociateEvent> get() = controller.event

    fun onInteraction(interaction: LeadAssociateInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(private val leadId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and the cast is unchecked, so this factory must be asked only
            // for LeadAssociateViewModel; any other class fails later, where the result is used as
            // that class.
            return LeadAssociateViewModel(leadId) as T
        }
    }
}
