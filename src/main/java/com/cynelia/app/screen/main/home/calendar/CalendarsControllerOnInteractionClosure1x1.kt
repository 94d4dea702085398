/*
 * Stateless singleton that always yields CalendarsEvent.OnBack when invoked.
 */
package com.cynelia.app.screen.main.home.calendar

internal object CalendarsControllerOnInteractionClosure1x1 : () -> CalendarsEvent {
    override fun invoke(): CalendarsEvent = CalendarsEvent.OnBack
}
