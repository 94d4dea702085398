package com.cynelia.app.screen.main.contact.detail.extranet

/**
 * Event for Contact Extranet.
 */
sealed class ContactExtranetEvent {
    /**
     * Indicate the mail application to open
     * @param contactId identifier of the contact
     */
    data class SendMail constructor(val contactId: Int) : ContactExtranetEvent()

    /**
     * Indicate the browser to open
     * @param url uri of extranet
     */
    data class OpenBrowser constructor(val url: String) : ContactExtranetEvent()
}
