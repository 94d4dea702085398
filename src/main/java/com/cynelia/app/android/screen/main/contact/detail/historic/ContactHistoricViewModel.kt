/*
 * Thin ViewModel over a ContactHistoricController. It re-exposes the controller's state and event
 * flows and forwards each interaction to it unchanged. Factory builds it around a given
 * controller.
 */
package com.cynelia.app.android.screen.main.contact.detail.historic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.screen.main.contact.detail.historic.ContactHistoricController
import com.cynelia.app.screen.main.contact.detail.historic.ContactHistoricEvent
import com.cynelia.app.screen.main.contact.detail.historic.ContactHistoricInteraction
import com.cynelia.app.screen.main.contact.detail.historic.ContactHistoricState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ContactHistoricViewModel(private val controller: ContactHistoricController) : ViewModel() {

    /**
     * These getters read the controller's flows on each access rather than storing copies.
     */
    val state: StateFlow<ContactHistoricState> get() = controller.state
    val event: SharedFlow<ContactHistoricEvent> get() = controller.event

    fun onInteraction(interaction: ContactHistoricInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val controller: ContactHistoricController,
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored and a ContactHistoricViewModel is always returned. Because the
         * cast to T is unchecked, asking for another class is not caught here.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ContactHistoricViewModel(controller = controller) as T
    }
}
