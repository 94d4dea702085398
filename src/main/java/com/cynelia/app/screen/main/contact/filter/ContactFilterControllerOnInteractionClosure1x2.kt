/*
 * Emits the controller's openType on the shared ContactInjector filter flow from a coroutine. The
 * call may suspend inside emit until the flow accepts the value.
 */
package com.cynelia.app.screen.main.contact.filter

import com.cynelia.app.screen.common.injectors.ContactInjector

import kotlinx.coroutines.CoroutineScope

internal class ContactFilterControllerOnInteractionClosure1x2(private val controller: ContactFilterController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ContactInjector.mutableFilterFlow.emit(controller.openType)
    }
}
