/*
 * Wraps MultiAccountController in an Android ViewModel, so the controller's state and coroutines
 * outlive configuration changes. Reads of state and event, and interactions, go straight to the
 * controller.
 */
package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.authentification.multiAccount.MultiAccountController
import com.cynelia.app.screen.authentification.multiAccount.MultiAccountEvent
import com.cynelia.app.screen.authentification.multiAccount.MultiAccountInteraction
import com.cynelia.app.screen.authentification.multiAccount.MultiAccountState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * isSelect: profiles can only be picked (the dialog); otherwise they can also be added and
 * removed.
 */
class MultiAccountViewModel(isSelect: Boolean) : ViewModel() {

    /**
     * Bound to viewModelScope, so the controller's coroutines are cancelled when the view model is
     * cleared.
     */
    private val controller = MultiAccountController(viewModelScope, isSelect)

    val state: StateFlow<MultiAccountState> get() = controller.state
    val event: SharedFlow<MultiAccountEvent> get() = controller.event

    fun onInteraction(interaction: MultiAccountInteraction) = controller.onInteraction(interaction)

    /**
     * Needed because the view model takes a constructor argument. allowMultiAccount is passed as
     * isSelect, and every modelClass yields a MultiAccountViewModel.
     */
    class Factory(private val allowMultiAccount: Boolean) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MultiAccountViewModel(allowMultiAccount) as T
    }
}
