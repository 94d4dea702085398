/*
 * Produces the Close event each time it is invoked, taking no input.
 */
package com.cynelia.app.screen.main.contact.filter

internal object ContactFilterControllerOnInteractionClosure1x1 : () -> ContactFilterEvent {
    override fun invoke(): ContactFilterEvent = ContactFilterEvent.Close
}
