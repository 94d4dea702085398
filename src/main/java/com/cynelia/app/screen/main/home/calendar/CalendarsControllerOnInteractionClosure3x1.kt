/*
 * Turns an open-contact interaction into an OpenContact event with the same contact id; any other
 * interaction subtype makes the cast throw.
 */
package com.cynelia.app.screen.main.home.calendar

internal class CalendarsControllerOnInteractionClosure3x1(private val interaction: CalendarsInteraction) :
    () -> CalendarsEvent {

    override fun invoke(): CalendarsEvent =
        CalendarsEvent.OpenContact(id = (interaction as CalendarsInteraction.OpenContact).contactId)
}
