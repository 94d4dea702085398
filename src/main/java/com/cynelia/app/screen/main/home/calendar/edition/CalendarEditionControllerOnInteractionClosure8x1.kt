/*
 * Yields the OpenContactList event every time it is invoked.
 */
package com.cynelia.app.screen.main.home.calendar.edition

internal object CalendarEditionControllerOnInteractionClosure8x1 : () -> CalendarEditionEvent {
    override fun invoke() = CalendarEditionEvent.OpenContactList
}
