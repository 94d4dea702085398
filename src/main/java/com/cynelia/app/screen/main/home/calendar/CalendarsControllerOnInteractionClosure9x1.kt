/*
 * Stateless singleton that always yields CalendarsEvent.AddEvent when invoked.
 */
package com.cynelia.app.screen.main.home.calendar

internal object CalendarsControllerOnInteractionClosure9x1 : () -> CalendarsEvent {
    override fun invoke(): CalendarsEvent = CalendarsEvent.AddEvent
}
