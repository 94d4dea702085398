/*
 * Passes each list of calendar rows it receives straight to the controller's onCalendarEvent,
 * adding nothing.
 */
package com.cynelia.app.screen.main.plus

import com.cynelia.app.db.GetCalendarsByPeriods

internal class PlusControllerClosure3(
    private val controller: PlusController,
): suspend (List<GetCalendarsByPeriods>) -> Unit {
    override suspend fun invoke(value: List<GetCalendarsByPeriods>) {
        controller.onCalendarEvent(value)
    }
}
