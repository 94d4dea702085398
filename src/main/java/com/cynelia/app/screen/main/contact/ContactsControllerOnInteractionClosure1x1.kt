/*
 * Builds a go-to-detail event carrying the interaction's contact id; the interaction must be
 * OnContactDetail, otherwise the cast throws ClassCastException.
 */
package com.cynelia.app.screen.main.contact

internal class ContactsControllerOnInteractionClosure1x1 (
    private val interaction : ContactsInteraction
) : () -> ContactsEvent {
    override fun invoke() : ContactsEvent = ContactsEvent.GotoDetail(
        id = (interaction as ContactsInteraction.OnContactDetail).id
    )
}
