/*
 * User actions on the user detail screen; UserDetailControllerOnInteractionClosure maps each case
 * to a platform call or a state update.
 */
package com.cynelia.app.screen.common.users.detail

import com.cynelia.app.models.contact.ContactBlocType

sealed class UserDetailInteraction {
    data object GoBack : UserDetailInteraction()

    data class OnCopy(val text: String) : UserDetailInteraction()
    /**
     * Its three fields are passed in this order to the communications use case, together with the
     * WhatsApp flag.
     */
    data class OnCommunication(val type: ContactBlocType, val title: String, val value: String) :
        UserDetailInteraction()

    data object OnCommunicationDismissed : UserDetailInteraction()
    data object OnSms : UserDetailInteraction()
    data object OnPhone : UserDetailInteraction()
    data object OnWhatsApp : UserDetailInteraction()
    data object OnMail : UserDetailInteraction()
}
