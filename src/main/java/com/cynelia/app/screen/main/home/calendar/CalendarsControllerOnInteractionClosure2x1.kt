/*
 * Turns an edition interaction into an edition event carrying its calendar id; any other
 * interaction subtype makes the cast throw.
 */
package com.cynelia.app.screen.main.home.calendar

internal class CalendarsControllerOnInteractionClosure2x1(private val interaction: CalendarsInteraction) :
    () -> CalendarsEvent {

    override fun invoke(): CalendarsEvent =
        CalendarsEvent.EditionEvent(id = (interaction as CalendarsInteraction.EditionEvent).calendarId)
}
