/*
 * Suspend adapter that forwards each calendar list to the controller's event-changed handler.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.db.GetCalendarsByPeriods

/**
 * Reference to [HomeController.onCalendarEventChanged].
 */
internal class HomeControllerOnAccountIdChangedClosure2x1(private val controller: HomeController) : suspend (List<GetCalendarsByPeriods>) -> Unit {
    override suspend fun invoke(eventList: List<GetCalendarsByPeriods>) {
        // The list is passed as is, with no filtering or copying here.
        controller.onCalendarEventChanged(eventList)
    }
}
