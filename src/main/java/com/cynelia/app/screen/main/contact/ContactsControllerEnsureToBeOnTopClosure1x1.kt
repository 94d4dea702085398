/*
 * Supplies the scroll-to-top event each time it is invoked.
 */
package com.cynelia.app.screen.main.contact

internal object ContactsControllerEnsureToBeOnTopClosure1x1 : () -> ContactsEvent {
    override fun invoke() : ContactsEvent = ContactsEvent.ScrollToTop
}
