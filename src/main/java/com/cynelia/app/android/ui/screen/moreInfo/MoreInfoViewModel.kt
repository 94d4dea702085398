/*
 * Adapts the shared MoreInfoController to an Android ViewModel. It exposes the controller's state
 * and event flows, forwards interactions to it, and turns events into actions on a Fragment.
 */
package com.cynelia.app.android.ui.screen.moreInfo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.android.extensions.openBrowser
import com.cynelia.app.android.ui.screen.form.FormViewModel
import com.cynelia.app.models.form.data.FormDialogData
import com.cynelia.app.screen.common.moreInfo.MoreInfoController
import com.cynelia.app.screen.common.moreInfo.MoreInfoEvent
import com.cynelia.app.screen.common.moreInfo.MoreInfoInteraction
import com.cynelia.app.screen.common.moreInfo.MoreInfoState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class MoreInfoViewModel(data: FormDialogData) : ViewModel() {

    /**
     * Built on viewModelScope, so the controller's coroutines are cancelled when this ViewModel is
     * cleared.
     */
    private val controller = MoreInfoController(viewModelScope, data)
    /**
     * Wraps the controller's own form. It is declared after controller because property
     * initializers run in order.
     */
    val formViewModel = FormViewModel(controller.form)

    val state: StateFlow<MoreInfoState> get() = controller.state
    val event: SharedFlow<MoreInfoEvent> get() = controller.event

    fun onInteraction(interaction: MoreInfoInteraction) {
        controller.onInteraction(interaction)
    }

    fun onEvent(event: MoreInfoEvent, fragment: Fragment) {
        when (event) {
            is MoreInfoEvent.OpenBrowser -> fragment.view?.openBrowser(event.url)
        }
    }

    class Factory(private val data: FormDialogData) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a MoreInfoViewModel with the given data, hence
            // the unchecked cast.
            return MoreInfoViewModel(data) as T
        }
    }

}
