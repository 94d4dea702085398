/*
 * Suspend block that, once run in a coroutine scope, hands the controller one fixed state update.
 */
package com.cynelia.app.screen.main.contact

import kotlinx.coroutines.CoroutineScope

internal class ContactsControllerOnInteractionClosure14x1(
    private val controller: ContactsController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Refers to the object by name without constructing it, so every call passes the same
        // instance.
        controller.updateState(ContactsControllerOnInteractionClosure14x1x1)
    }
}
