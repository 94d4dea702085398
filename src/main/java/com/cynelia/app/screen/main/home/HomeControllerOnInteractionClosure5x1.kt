/*
 * Supplies the event that opens contacts, with HOME_SHORTCUT as its open type.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.models.contact.ContactOpenType

internal object HomeControllerOnInteractionClosure5x1 : () -> HomeEvent {
    override fun invoke(): HomeEvent = HomeEvent.OpenContacts(ContactOpenType.HOME_SHORTCUT)
}
