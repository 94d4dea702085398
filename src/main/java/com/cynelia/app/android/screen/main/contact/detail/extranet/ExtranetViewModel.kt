/*
 * Exposes a ContactExtranetController through an Android ViewModel: state and event are read from
 * the controller on each access, and interactions are forwarded to it unchanged.
 */
package com.cynelia.app.android.screen.main.contact.detail.extranet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.screen.main.contact.detail.extranet.ContactExtranetController
import com.cynelia.app.screen.main.contact.detail.extranet.ContactExtranetEvent
import com.cynelia.app.screen.main.contact.detail.extranet.ContactExtranetInteraction
import com.cynelia.app.screen.main.contact.detail.extranet.ContactExtranetState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ExtranetViewModel(
    private val controller: ContactExtranetController
) : ViewModel() {

    val state: StateFlow<ContactExtranetState>
        get() = controller.state
    val event: SharedFlow<ContactExtranetEvent>
        get() = controller.event

    fun onInteraction(interaction: ContactExtranetInteraction) =
        controller.onInteraction(interaction)

    class Factory(
        private val controller: ContactExtranetController
    ) : ViewModelProvider.Factory {

        // Ignores modelClass and always builds an ExtranetViewModel, so a request for another
        // ViewModel type fails only where the cast result is used.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ExtranetViewModel(controller) as T
    }
}
