/*
 * Queues a typed toast message by emitting a ToastGeneric onto ApplicationInjector's shared toast
 * flow for its collectors.
 */
package com.cynelia.app.useCases.common.toast

import com.cynelia.app.models.common.toast.ToastGeneric
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.screen.ApplicationInjector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DisplayToastUseCase {
    operator fun invoke(message: String, type: ToastGenericType, duration: Long = 4000) {
        // No dispatcher is given, so the coroutine runs on Dispatchers.Default in a new scope, and
        // invoke itself never suspends.
        CoroutineScope(SupervisorJob()).launch {
            ApplicationInjector.mutableToastGenericFlow.emit(
                ToastGeneric(message, type, duration)
            )
        }
    }
}
