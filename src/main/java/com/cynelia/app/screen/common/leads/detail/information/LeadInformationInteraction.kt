/*
 * Defines the closed set of user events for the lead information screen. Because the class is
 * sealed, an exhaustive `when` over it fails to compile once a new case is added.
 */
package com.cynelia.app.screen.common.leads.detail.information

import com.cynelia.app.models.leads.LeadContactType
import com.cynelia.app.models.leads.detail.LeadDetailItem

sealed class LeadInformationInteraction {
    /**
     * Object cases carry no payload, so a single shared instance serves every dispatch.
     */
    data object AddAssociateContact : LeadInformationInteraction()
    data object RemoveContact : LeadInformationInteraction()
    data object DisplayAssociatedContact : LeadInformationInteraction()

    /**
     * Data-class cases carry the tapped detail item, and their equality compares that item.
     */
    data class DisplayUser(val item: LeadDetailItem.ItemValue) : LeadInformationInteraction()
    data class Contact(val item: LeadDetailItem.ItemVertical) : LeadInformationInteraction()
    data class Copy(val item: LeadDetailItem.ItemVertical) : LeadInformationInteraction()

    // Communications
    data class OnContactCommunication(val type: LeadContactType) : LeadInformationInteraction()
    data object OnContactCommunicationDismissed : LeadInformationInteraction()
    /**
     * Phone, SMS and WhatsApp numbers and the mail address are raw Strings, and no format is
     * checked here.
     */
    data class OnContactPhone(val number: String) : LeadInformationInteraction()
    data class OnContactSms(val number: String) : LeadInformationInteraction()
    data class OnContactMail(val address: String) : LeadInformationInteraction()
    data class OnContactWhatsApp(val number: String) : LeadInformationInteraction()
    data object ToggleClose : LeadInformationInteraction()
}
