/*
 * Builds an event asking the view to show the contact list in link mode, carrying the controller's
 * contact id read when invoked.
 */
package com.cynelia.app.screen.main.contact.detail.informations

import com.cynelia.app.models.contact.ContactOpenType

internal class ContactInformationControllerOnInteractionClosure5x1(
    private val controller: ContactInformationController
) : () -> ContactInformationEvent {

    override fun invoke(): ContactInformationEvent {
        return ContactInformationEvent.DisplayContactList(
            ContactOpenType.LINK_CONTACT,
            controller.contact.id
        )
    }

}
