/*
 * On each event from the sheet's event flow, reads the currently selected item id and forwards the
 * matching create action to the controller as an event.
 */
package com.cynelia.app.screen.main.contact

import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.models.general.bottomAction.ContactsCreate
import kotlinx.coroutines.CoroutineScope

internal class ContactsControllerCollectFlowCreateClosure (
    private val flow : SheetItemFlow,
    private val controller : ContactsController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope : CoroutineScope) {
        flow.flowEvent.collect {
            // The selected sheet item id matches the ordinal of the create action
            val id = flow.flowItem.value.id
            // An id that equals no constant's ordinal, such as one past the last constant, sends
            // nothing.
            ContactsCreate.values().firstOrNull { it.ordinal == id }?.let { type ->
                controller.sendEvent(type)
            }
        }
    }
}
