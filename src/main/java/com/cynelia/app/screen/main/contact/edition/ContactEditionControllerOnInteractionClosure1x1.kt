/*
 * Chooses the event to emit: ReturnToLeadDetail when controller.fromLeadDetail is true, otherwise
 * ContactUpdatedEdition.
 */
package com.cynelia.app.screen.main.contact.edition

class ContactEditionControllerOnInteractionClosure1x1(
        private val controller: ContactEditionController
) : () -> ContactEditionEvent {
    override fun invoke(): ContactEditionEvent {
        return if(controller.fromLeadDetail) ContactEditionEvent.ReturnToLeadDetail else ContactEditionEvent.ContactUpdatedEdition
    }
}
