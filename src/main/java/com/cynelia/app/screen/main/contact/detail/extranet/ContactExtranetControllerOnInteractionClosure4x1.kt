/*
 * Wraps the controller in a callable that builds the mail-sending event for its contact.
 */
package com.cynelia.app.screen.main.contact.detail.extranet

/**
 * Action to send extranet mail.
 */
internal class ContactExtranetControllerOnInteractionClosure4x1(private val controller: ContactExtranetController) : () -> ContactExtranetEvent {
    /**
     * The contact id is read when invoked, not at construction.
     */
    override fun invoke() = ContactExtranetEvent.SendMail(controller.contact.id)
}
