/*
 * Produces a GotoUpdate event carrying the controller's contactId as read when invoke runs.
 */
package com.cynelia.app.screen.main.contact.detail

internal class ContactDetailControllerOnInteractionClosure1x15(private val controller: ContactDetailController) : (() -> ContactDetailEvent) {
    override fun invoke(): ContactDetailEvent {
        return ContactDetailEvent.GotoUpdate(controller.contactId)
    }
}
