/*
 * Closed set of interaction events: cases with no payload are singleton data objects, and the rest
 * are data classes carrying a contact id, a number, an address or search text. Because the class
 * is sealed, a when over it can cover every case without an else branch.
 */
package com.cynelia.app.screen.main.contact

sealed class ContactsInteraction {
    data object ScrollToTop : ContactsInteraction()
    data object OnBottomReached: ContactsInteraction()
    data object Refresh: ContactsInteraction()
    data object OnTopReached: ContactsInteraction()
    data object OnContactBack: ContactsInteraction()
    data object OnContactAdd: ContactsInteraction()
    data class OnContactDetail(val id: Int): ContactsInteraction()
    data object OnContactFilter: ContactsInteraction()
    data object OnContactFilterDismissed: ContactsInteraction()
    /**
     * Two events with equal input text compare equal, because data classes compare by field.
     */
    data class OnContactSearch(val input: String): ContactsInteraction()
    data class OnContactCommunication(val id: Int): ContactsInteraction()
    data class OnContactPhone(val number: String): ContactsInteraction()
    data class OnContactSms(val number: String): ContactsInteraction()
    data class OnContactWhatsApp(val number: String) :ContactsInteraction()
    data class OnContactMail(val address: String): ContactsInteraction()
    data class OnContactCopy(val number: String): ContactsInteraction()
}
