/*
 * Produces an event asking the view to open the captured URL in a browser.
 */
package com.cynelia.app.screen.main.contact.detail.informations

internal class ContactInformationControllerOnInteractionClosure1x1(
    private val httpUrl: String
) : () -> ContactInformationEvent {

    override fun invoke(): ContactInformationEvent {
        return ContactInformationEvent.OpenBrowser(httpUrl)
    }

}
