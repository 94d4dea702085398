/*
 * Queues an action message with a type, an optional listener and a duration by emitting an
 * ActionGeneric onto ApplicationInjector's shared action flow.
 */
package com.cynelia.app.useCases.common.toast

import com.cynelia.app.models.common.toast.ActionGeneric
import com.cynelia.app.models.common.toast.ActionGenericType
import com.cynelia.app.screen.ApplicationInjector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DisplayActionUseCase {
    operator fun invoke(message: String, action: String, type: ActionGenericType, interaction: ActionGeneric.ActionGenericListener? = null, duration: Long = 4000) {
        // Each call launches its own coroutine in a fresh SupervisorJob scope, so invoke returns
        // at once while emit may still be suspended; the 4000 default duration is passed through
        // unchanged.
        CoroutineScope(SupervisorJob()).launch {
            ApplicationInjector.mutableActionGenericFlow.emit(
                ActionGeneric(message, action, type, interaction, duration)
            )
        }
    }
}
