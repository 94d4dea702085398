/*
 * Wraps a ContactsController in an Android ViewModel so that it runs in viewModelScope and
 * survives configuration changes. The state, event and onInteraction members only forward to that
 * controller.
 */
package com.cynelia.app.android.screen.main.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.screen.main.contact.ContactsController
import com.cynelia.app.screen.main.contact.ContactsEvent
import com.cynelia.app.screen.main.contact.ContactsInteraction
import com.cynelia.app.screen.main.contact.ContactsState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ContactsViewModel(
    openType: ContactOpenType = ContactOpenType.DEFAULT,
    linkContactId: Int? = null,
) : ViewModel() {

    /**
     * Carries the open type and linked contact id into each ViewModel it creates.
     */
    class Factory(
        private val openType: ContactOpenType = ContactOpenType.DEFAULT,
        private val linkContactId: Int? = null,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ContactsViewModel(openType, linkContactId) as T
    }

    /**
     * Built once per ViewModel. Its coroutines are cancelled when the ViewModel is cleared.
     */
    private val controller = ContactsController(viewModelScope, openType, linkContactId)

    /**
     * The contact state.
     */
    val state: StateFlow<ContactsState>
        get() = controller.state

    /**
     * The contact events.
     */
    val event: SharedFlow<ContactsEvent>
        get() = controller.event

    /**
     * To manage user interaction.
     *
     * @param interaction the interaction done by the user.
     */
    fun onInteraction(interaction: ContactsInteraction) = controller.onInteraction(interaction)
}
