/*
 * Exposes a LeadProductController to the Android lifecycle. State and events are read straight
 * from the controller, and interactions are forwarded to it, so this view model keeps no state of
 * its own.
 */
package com.cynelia.app.android.screen.common.leads.detail.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.screen.common.leads.detail.product.LeadProductController
import com.cynelia.app.screen.common.leads.detail.product.LeadProductEvent
import com.cynelia.app.screen.common.leads.detail.product.LeadProductInteraction
import com.cynelia.app.screen.common.leads.detail.product.LeadProductState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class LeadProductViewModel(private val controller: LeadProductController) : ViewModel() {
    
    val state: StateFlow<LeadProductState> get() = controller.state
    val event: SharedFlow<LeadProductEvent> get() = controller.event
    
    fun onInteraction(interaction: LeadProductInteraction) {
        controller.onInteraction(interaction)
    }
    
    class Factory(private val controller: LeadProductController) : ViewModelProvider.Factory {
        
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A new view model wraps the same controller for whatever class is requested. Because
            // the cast is unchecked, asking for another class fails at the caller rather than
            // here.
            return LeadProductViewModel(controller) as T
        }
    }
}
