/*
 * Stateless singleton function that always yields the Close event.
 */
package com.cynelia.app.screen.main.contact.edition

object ContactEditionControllerOnInteractionClosure1x2 : () -> ContactEditionEvent {
    override fun invoke(): ContactEditionEvent = ContactEditionEvent.Close
}
