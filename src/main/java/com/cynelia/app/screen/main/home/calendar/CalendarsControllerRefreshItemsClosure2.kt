/*
 * Reducer that swaps in the captured item list and reads the month label from the controller when
 * applied, not when built.
 */
package com.cynelia.app.screen.main.home.calendar

import com.cynelia.app.models.home.HomeItem

internal class CalendarsControllerRefreshItemsClosure2(
    private val controller: CalendarsController,
    private val newItems: List<HomeItem>
) :
    (CalendarsState) -> CalendarsState {
    override fun invoke(state: CalendarsState): CalendarsState =
        state.copy(items = newItems, month = controller.getMonthLabel())
}
