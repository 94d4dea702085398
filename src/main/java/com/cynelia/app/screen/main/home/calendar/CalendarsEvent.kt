/*
 * Sealed set of calendar-screen events: going back, adding or editing an event, opening a product,
 * contact or user by Int id, and scrolling to a HomeItem.
 */
package com.cynelia.app.screen.main.home.calendar

import com.cynelia.app.models.home.HomeItem

sealed class CalendarsEvent {
    data object OnBack : CalendarsEvent()
    data object AddEvent : CalendarsEvent()
    data class EditionEvent(val id: Int) : CalendarsEvent()
    data class OpenProduct(val id: Int) : CalendarsEvent()
    data class OpenContact(val id: Int) : CalendarsEvent()
    data class OpenUser(val id: Int) : CalendarsEvent()
    data class ScrollToItem(val item: HomeItem) : CalendarsEvent()
}
