/*
 * Reducer that clears contactCommunications and keeps every other calendar state field unchanged.
 */
package com.cynelia.app.screen.main.home.calendar

internal object CalendarsControllerOnInteractionClosure8x1 : (CalendarsState) -> CalendarsState {
    override fun invoke(state: CalendarsState): CalendarsState =
        state.copy(contactCommunications = null)
}
