/*
 * Defines the closed set of actions the contact information screen can report, each carrying the
 * string or numeric id its handler needs. Because the class is sealed, a `when` over it can be
 * exhaustive without an else branch.
 */
package com.cynelia.app.screen.main.contact.detail.informations

import com.cynelia.app.models.contact.ContactBlocType

sealed class ContactInformationInteraction {

    data class OnMail(val mail: String) : ContactInformationInteraction()
    data class OnSms(val number: String) : ContactInformationInteraction()
    data class OnWhatsApp(val number: String) : ContactInformationInteraction()
    data class OnPhone(val number: String) : ContactInformationInteraction()

    data class OnNavigation(val address: String) : ContactInformationInteraction()
    data class OnBrowser(val url: String) : ContactInformationInteraction()
    /**
     * Unlike the single-value contact actions above, this carries a bloc type and title along with
     * the number. `OnCommunicationDismissed` below carries no data.
     */
    data class OnCommunication(
        val type: ContactBlocType,
        val title: String,
        val number: String,
    ) : ContactInformationInteraction()
    data object OnCommunicationDismissed : ContactInformationInteraction()

    data class OnClickAnotherContact(val id: Int) : ContactInformationInteraction()
    data class OnAddLinkAnotherContact(val id: Int) : ContactInformationInteraction()
    data class OnRemoveLinkAnotherContact(val id: Int) : ContactInformationInteraction()
    data class OnCopy(val key: String, val value: String) : ContactInformationInteraction()
}
