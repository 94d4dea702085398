/*
 * Turns an open-product interaction into an OpenProduct event with the same product id; any other
 * interaction subtype makes the cast throw.
 */
package com.cynelia.app.screen.main.home.calendar

internal class CalendarsControllerOnInteractionClosure4x1(private val interaction: CalendarsInteraction) :
    () -> CalendarsEvent {

    override fun invoke(): CalendarsEvent =
        CalendarsEvent.OpenProduct(id = (interaction as CalendarsInteraction.OpenProduct).productId)
}
