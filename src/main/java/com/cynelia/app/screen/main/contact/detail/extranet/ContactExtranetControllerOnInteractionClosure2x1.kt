/*
 * Wraps the controller in a callable that builds the browser-opening event.
 */
package com.cynelia.app.screen.main.contact.detail.extranet

/**
 * Action for browser opening.
 */
internal class ContactExtranetControllerOnInteractionClosure2x1(private val controller: ContactExtranetController) : () -> ContactExtranetEvent {
    /**
     * The URL is generated on each invoke, not at construction.
     */
    override fun invoke() = ContactExtranetEvent.OpenBrowser(controller.generateExtranetUrl())
}
