/*
 * Defines the closed set of user actions on a contact detail screen as a sealed hierarchy, so a
 * `when` over it can be exhaustive. Most cases are payload-free singletons, while the
 * communication and copy cases carry the string they act on.
 */
package com.cynelia.app.screen.main.contact.detail

sealed class ContactDetailInteraction {
    data object OnHistoricAdd : ContactDetailInteraction()
    data object GoBack : ContactDetailInteraction()
    data object OnContactActionsDismissed : ContactDetailInteraction()
    data object OnContactActions : ContactDetailInteraction()

    /**
     * Mail, phone and SMS each come as a payload-free Check case plus a case holding the target
     * string.
     */
    data object OnContactMailCheck : ContactDetailInteraction()
    data class OnContactMail(val address: String) : ContactDetailInteraction()

    data object OnContactPhoneCheck : ContactDetailInteraction()
    data class OnContactPhone(val number: String) : ContactDetailInteraction()

    data object OnContactSmsCheck : ContactDetailInteraction()
    data class OnContactSms(val number: String) : ContactDetailInteraction()

    /**
     * WhatsApp has only the payload case, with no Check counterpart.
     */
    data class OnContactWhatsApp(val number: String) : ContactDetailInteraction()
    data object OnContactCommunicationDismissed : ContactDetailInteraction()

    data class OnContactCopy(val number: String) : ContactDetailInteraction()
    data object OnContactCopyRef : ContactDetailInteraction()

    data object OnContactUpdate : ContactDetailInteraction()
    data object OnContactExported : ContactDetailInteraction()

    /**
     * One case per tab. A new tab needs a case here, and every exhaustive `when` must handle it.
     */
    data object OnTabInfo  : ContactDetailInteraction()
    data object OnTabCompany  : ContactDetailInteraction()
    data object OnTabExtranet  : ContactDetailInteraction()
    data object OnTabHistoric  : ContactDetailInteraction()
}
