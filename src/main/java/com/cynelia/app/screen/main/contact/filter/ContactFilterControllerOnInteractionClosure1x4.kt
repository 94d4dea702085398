/*
 * Emits the controller's openType on the shared ContactInjector filter flow, then waits 200 ms.
 * After that pause it sends the Close event through the controller, so closing always comes after
 * the emission.
 */
package com.cynelia.app.screen.main.contact.filter

import com.cynelia.app.screen.common.injectors.ContactInjector

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ContactFilterControllerOnInteractionClosure1x4(private val controller: ContactFilterController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ContactInjector.mutableFilterFlow.emit(controller.openType)
        delay(200L)
        controller.sendEvent { ContactFilterEvent.Close }
    }
}
