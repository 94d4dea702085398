/*
 * Supplies the return-to-detail event each time it is invoked.
 */
package com.cynelia.app.screen.main.contact

internal object ContactsControllerOnInteractionClosure13x1 : () -> ContactsEvent {
    override fun invoke() : ContactsEvent = ContactsEvent.ReturnToDetail
}
