/*
 * Hosts a LeadsController inside an Android ViewModel. It exposes the controller's state and event
 * flows to the UI and forwards each user interaction to the controller. Factory passes the chosen
 * LeadOpenType into the constructor.
 */
package com.cynelia.app.android.screen.common.leads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.models.leads.LeadOpenType
import com.cynelia.app.screen.common.leads.LeadsController
import com.cynelia.app.screen.common.leads.LeadsEvent
import com.cynelia.app.screen.common.leads.LeadsInteraction
import com.cynelia.app.screen.common.leads.LeadsState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class LeadsViewModel(leadType: LeadOpenType = LeadOpenType.LEADS_ALL) : ViewModel() {
    /**
     * The controller runs in viewModelScope, so its coroutines are cancelled when this ViewModel
     * is cleared.
     */
    private val controller = LeadsController(viewModelScope, leadType)

    val state: StateFlow<LeadsState>
        get() = controller.state

    val event: SharedFlow<LeadsEvent>
        get() = controller.event
    fun onInteraction(interaction: LeadsInteraction) {
        controller.onInteraction(interaction)
    }

    /**
     * Factory builds a LeadsViewModel for the given lead type whatever modelClass is requested.
     */
    class Factory(private val leadType: LeadOpenType) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LeadsViewModel(leadType) as T
        }
    }
}
