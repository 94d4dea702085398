/*
 * Turns a tap on another contact into an event opening that contact's detail; the interaction must
 * be OnClickAnotherContact.
 */
package com.cynelia.app.screen.main.contact.detail.informations

internal class ContactInformationControllerOnInteractionClosure6x1(
    private val interaction: ContactInformationInteraction
) : () -> ContactInformationEvent {

    override fun invoke(): ContactInformationEvent {
        return ContactInformationEvent.GotoContactDetail(
            (interaction as ContactInformationInteraction.OnClickAnotherContact).id
        )
    }

}
