/*
 * Wraps a ContactDetailController in an Android ViewModel, so the controller runs in
 * viewModelScope, which ends when the view model is cleared. State and events are read straight
 * from the controller, and UI interactions are passed to it unchanged. The nested Factory passes
 * the contact id and the editable flag in at construction.
 */
package com.cynelia.app.android.screen.main.contact.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.main.contact.detail.ContactDetailController
import com.cynelia.app.screen.main.contact.detail.ContactDetailEvent
import com.cynelia.app.screen.main.contact.detail.ContactDetailInteraction
import com.cynelia.app.screen.main.contact.detail.ContactDetailState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ContactDetailViewModel(
    contactId: Int,
    isEditable: Boolean,
) : ViewModel() {

    /**
     * The controller is built once per view model instance, so every collector of state and event
     * shares it.
     */
    val controller: ContactDetailController = ContactDetailController(
        scope = viewModelScope,
        contactId = contactId,
        isEditable = isEditable,
    )

    val state: StateFlow<ContactDetailState>
        get() = controller.state

    val event: SharedFlow<ContactDetailEvent>
        get() = controller.event

    fun onInteraction(interaction: ContactDetailInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val contactId: Int,
        private val isEditable: Boolean,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This ignores modelClass and always builds ContactDetailViewModel, so the unchecked
            // cast holds only when the factory is asked for that class.
            return ContactDetailViewModel(contactId, isEditable) as T
        }
    }
}
