/*
 * Closed set of user actions on the calendar screen, each carrying only the id, phone number,
 * address or item it needs. Because the class is sealed, a when over it can cover every case
 * without an else branch.
 */
package com.cynelia.app.screen.main.home.calendar

import com.cynelia.app.models.home.HomeEventItem

sealed class CalendarsInteraction{
    data object Back : CalendarsInteraction()
    data class OpenProduct(val productId: Int) : CalendarsInteraction()
    data class OpenContact(val contactId: Int) : CalendarsInteraction()
    data class OpenUser(val userId: Int) : CalendarsInteraction()
    data class OnCall(val number: String) : CalendarsInteraction()
    data class OnMail(val address: String) : CalendarsInteraction()
    data object AddEvent : CalendarsInteraction()
    data class OnSms(val number: String) : CalendarsInteraction()
    data class OnWhatsApp(val number: String) : CalendarsInteraction()
    data class EditionEvent(val calendarId: Int) : CalendarsInteraction()
    data object MonthBefore : CalendarsInteraction()
    data object MonthAfter : CalendarsInteraction()
    data object Refresh : CalendarsInteraction()
    data class ToggleExpandEvent(val item: HomeEventItem.EventExpandItem) : CalendarsInteraction()
    /**
     * isUser defaults to false, so OnContactCommunication(5) marks id 5 as not a user's id. Pass
     * true when the id belongs to a user.
     */
    data class OnContactCommunication(val id: Int, val isUser: Boolean = false) : CalendarsInteraction()
    data object OnContactCommunicationDismissed : CalendarsInteraction()
}
