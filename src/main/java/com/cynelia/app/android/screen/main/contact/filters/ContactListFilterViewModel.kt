/*
 * Hosts a ContactFilterController inside a ViewModel, so filter state survives configuration
 * changes and the controller's coroutines run in viewModelScope, which is cancelled when the model
 * is cleared. state and event are read straight from the controller, and interactions are
 * forwarded unchanged. The nested Factory carries the open type into the constructor.
 */
package com.cynelia.app.android.screen.main.contact.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.screen.main.contact.filter.ContactFilterController
import com.cynelia.app.screen.main.contact.filter.ContactFilterEvent
import com.cynelia.app.screen.main.contact.filter.ContactFilterInteraction
import com.cynelia.app.screen.main.contact.filter.ContactFilterState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ContactListFilterViewModel(openType: ContactOpenType) : ViewModel() {

    private val controller = ContactFilterController(viewModelScope, openType)

    val state: StateFlow<ContactFilterState>
        get() = controller.state

    val event: SharedFlow<ContactFilterEvent>
        get() = controller.event

    fun onInteraction(interaction: ContactFilterInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(private val openType: ContactOpenType): ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a ContactListFilterViewModel with the stored
            // open type.
            return ContactListFilterViewModel(openType) as T
        }
    }
}
