/*
 * Reducer that empties the item list and sets loading, keeping other fields unchanged.
 */
package com.cynelia.app.screen.main.home.calendar

internal object CalendarsControllerUpdateAndDisplayEventsClosure1x1 : (CalendarsState) -> CalendarsState {
    override fun invoke(state: CalendarsState) =
       state.copy(items = listOf(), loading = true)
}
