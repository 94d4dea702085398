/*
 * Asks for a dialog by emitting a DialogGeneric onto ApplicationInjector's shared dialog flow,
 * where its collectors can display it.
 */
package com.cynelia.app.useCases.common.alert

import com.cynelia.app.models.common.DialogGeneric
import com.cynelia.app.screen.ApplicationInjector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DisplayAlertUseCase {
    operator fun invoke(title: String, message: String, action: String, cancel: String? = null, interaction: DialogGeneric.DialogGenericListener? = null) {
        // emit may suspend, so it runs in a coroutine launched on a new SupervisorJob scope and
        // invoke returns without waiting for delivery.
        CoroutineScope(SupervisorJob()).launch {
            ApplicationInjector.mutableDialogGenericFlow.emit(
                DialogGeneric(title, message, action, cancel, interaction)
            )
        }
    }
}
