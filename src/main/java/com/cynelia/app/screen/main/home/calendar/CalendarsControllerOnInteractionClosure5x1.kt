/*
 * Turns an open-user interaction into an OpenUser event with the same user id; any other
 * interaction subtype makes the cast throw.
 */
package com.cynelia.app.screen.main.home.calendar

internal class CalendarsControllerOnInteractionClosure5x1(private val interaction: CalendarsInteraction) :
    () -> CalendarsEvent {

    override fun invoke(): CalendarsEvent =
        CalendarsEvent.OpenUser(id = (interaction as CalendarsInteraction.OpenUser).userId)
}
