/*
 * Closed set of actions on a residence's contacts; because it is sealed, a when over it must
 * handle every variant.
 */
package com.cynelia.app.screen.common.residences.detail.contact

sealed class ResidenceContactInteraction {
    data class OnContactPhone(val number: String) : ResidenceContactInteraction()
    data class OnContactSms(val number: String) : ResidenceContactInteraction()
    data class OnContactMail(val address: String) : ResidenceContactInteraction()
    data class OnContactWhatsApp(val number: String) : ResidenceContactInteraction()
    data class OnContactCopy(val number: String) : ResidenceContactInteraction()

    /**
     * Unlike the variants above, this one carries an integer id rather than a phone number or mail
     * address.
     */
    data class OnContactCommunication(val id: Int) : ResidenceContactInteraction()
    data object OnContactCommunicationDismissed: ResidenceContactInteraction()
}
