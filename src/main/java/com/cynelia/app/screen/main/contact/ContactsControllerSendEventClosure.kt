/*
 * Suspend block that turns a ContactsCreate choice into an event for the controller. Only
 * CREATE_NEW_CONTACT produces one, GotoNewContactEvent.
 */
package com.cynelia.app.screen.main.contact

import com.cynelia.app.models.general.bottomAction.ContactsCreate
import kotlinx.coroutines.CoroutineScope

internal class ContactsControllerSendEventClosure(
    private val type: ContactsCreate,
    private val controller: ContactsController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every other ContactsCreate value reaches the else branch and sends nothing.
        when (type) {
            // The factory object itself is passed, not a built ContactsEvent.
            ContactsCreate.CREATE_NEW_CONTACT -> controller.sendEvent(GotoNewContactEvent)
            else -> {
                // Do nothing
            }
        }
    }
}
