/*
 * Holds a ContactEditionController for the ViewModel's lifetime and gives it viewModelScope, which
 * is cancelled when the ViewModel is cleared. State, events and interactions pass straight through
 * to the controller.
 */
package com.cynelia.app.android.screen.main.contact.edition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.main.contact.edition.ContactEditionController
import com.cynelia.app.screen.main.contact.edition.ContactEditionEvent
import com.cynelia.app.screen.main.contact.edition.ContactEditionInteraction
import com.cynelia.app.screen.main.contact.edition.ContactEditionState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ContactEditionViewModel(contactId: Int, leadId: Int) : ViewModel() {

    /**
     * Needed because the ViewModel takes constructor arguments. It ignores modelClass and always
     * builds a ContactEditionViewModel, which is why the cast is unchecked.
     */
    class Factory(private val contactId: Int, private val leadId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ContactEditionViewModel(contactId, leadId) as T
        }
    }

    /**
     * Created once per ViewModel instance, so the controller and its state outlive the view that
     * observes them.
     */
    private val controller: ContactEditionController = ContactEditionController(viewModelScope, contactId, leadId)

    /**
     * Each access reads the controller's flow directly; no copy is kept here.
     */
    val state : StateFlow<ContactEditionState>
        get() = controller.state

    val event: SharedFlow<ContactEditionEvent>
        get() = controller.event

    fun onInteraction(interaction: ContactEditionInteraction) {
        controller.onInteraction(interaction)
    }
}
