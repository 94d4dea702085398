/*
 * Wraps a mail dialog controller in an Android ViewModel so the dialog's state survives
 * configuration changes. The controller runs in viewModelScope, so its coroutines are cancelled
 * when the ViewModel is cleared. The UI reads the controller's state and event flows through this
 * class and sends interactions back through it. The nested Factory holds the constructor arguments
 * so a ViewModelProvider can build the ViewModel with them.
 */
package com.cynelia.app.android.screen.common.dialogs.mail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.models.mail.MailOpenType
import com.cynelia.app.screen.common.dialogs.mail.DialogMailController
import com.cynelia.app.screen.common.dialogs.mail.DialogMailEvent
import com.cynelia.app.screen.common.dialogs.mail.DialogMailInteraction
import com.cynelia.app.screen.common.dialogs.mail.DialogMailState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class MailViewModel(
    listProductId: List<Int>?,
    contactId: List<Int>? = null,
    contactEnable: Boolean = true,
    loadMailOnOpen: Boolean = false,
    closeOnSuccess: Boolean = true, mailType: MailOpenType
) : ViewModel() {
    /**
     * Built once for each ViewModel instance, so every observer of this ViewModel shares the same
     * controller.
     */
    private val controller: DialogMailController =
        DialogMailController(
            scope = viewModelScope,
            listProductId = listProductId,
            contactIds = contactId,
            contactEnable = contactEnable,
            loadMailOnOpen = loadMailOnOpen,
            closeOnSuccess = closeOnSuccess,
            mailType = mailType
        )

    /**
     * These getters read the controller's flows on each access and hold no copy of their own.
     */
    val state: StateFlow<DialogMailState?> get() = controller.state
    val event: SharedFlow<DialogMailEvent> get() = controller.event

    fun onInteraction(interaction: DialogMailInteraction) = controller.onInteraction(interaction)

    /**
     * mailType comes third here but last in the ViewModel constructor, so create passes the
     * arguments by position to match that order.
     */
    class Factory(
        private val listProductId: List<Int>?,
        private val contactId: List<Int>?,
        private val mailType: MailOpenType,
        private val contactEnable: Boolean = true,
        private val loadMailOnOpen: Boolean = false,
        private val closeOnSuccess: Boolean = true
    ) : ViewModelProvider.Factory {
        // modelClass is never checked: create always returns a MailViewModel, so the cast to T is
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MailViewModel(
                listProductId,
                contactId,
                contactEnable,
                loadMailOnOpen,
                closeOnSuccess,
                mailType
            ) as T
    }
}
