/*
 * Takes no arguments and produces ContactsEvent.ReturnToDetail each time it is invoked.
 */
package com.cynelia.app.screen.main.contact

internal object ContactsControllerOnInteractionClosure3x1 : () -> ContactsEvent {
    override fun invoke(): ContactsEvent {
        return ContactsEvent.ReturnToDetail
    }
}
