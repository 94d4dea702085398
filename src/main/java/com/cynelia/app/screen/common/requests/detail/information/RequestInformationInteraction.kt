/*
 * Lists the user actions the request information screen can report, each carrying the data its
 * handler needs, such as an id, a number, an address, a url or text to copy.
 */
package com.cynelia.app.screen.common.requests.detail.information

import com.cynelia.app.models.contact.ContactBlocType
import com.cynelia.app.models.general.DialogCommunicationType

sealed class RequestInformationInteraction {
    data object OnContactCommunicationDismissed : RequestInformationInteraction()
    /**
     * Pairs an id with a DialogCommunicationType.
     */
    data class OnCommunication(val id : Int, val type : DialogCommunicationType) : RequestInformationInteraction()
    data class OnPhone(val number : String) : RequestInformationInteraction()
    data class OnSms(val number : String) : RequestInformationInteraction()
    data class OnMail(val address : String) : RequestInformationInteraction()
    data class OnWhatsApp(val number : String) : RequestInformationInteraction()
    data class OnWeb(val url : String) : RequestInformationInteraction()
    /**
     * Carries the bloc type and a title along with the number, which OnPhone and OnSms do not.
     */
    data class OnDetailCommunication(val type : ContactBlocType,val title:String, val number : String) : RequestInformationInteraction()
    /**
     * Holds both a key and the value.
     */
    data class OnCopy(val key : String, val value : String) : RequestInformationInteraction()
}
