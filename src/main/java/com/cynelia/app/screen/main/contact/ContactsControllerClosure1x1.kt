/*
 * Reacts to each Boolean the collected flow emits by asking the controller to display contacts,
 * ignoring the value itself.
 */
package com.cynelia.app.screen.main.contact

import kotlinx.coroutines.flow.FlowCollector

internal class ContactsControllerClosure1x1 (
    private val controller : ContactsController
) : FlowCollector<Boolean> {
    override suspend fun emit(value : Boolean) {
        controller.displayContacts()
    }
}
