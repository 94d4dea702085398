package com.cynelia.app.screen.main.contact.detail.extranet

/**
 * Action for Contact Extranet.
 */
sealed class ContactExtranetInteraction {

    /**
     * Send mail to contact to validate extranet.
     */
    data object SendEmail : ContactExtranetInteraction()

    /**
     * Connect to extranet.
     */
    data object ConnectToExtranet : ContactExtranetInteraction()

    /**
     * Enable the extranet of the client.
     */
    data object EnableExtranet : ContactExtranetInteraction()

    /**
     * Disable the extranet of the client.
     */
    data object DisableExtranet : ContactExtranetInteraction()

}
