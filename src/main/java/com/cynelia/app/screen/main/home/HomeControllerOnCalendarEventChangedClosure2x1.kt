/*
 * Reducer that stores the size of the captured calendar list as the state's calendar counter.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.db.GetCalendarsByPeriods

/**
 * State update with event count
 */
internal class HomeControllerOnCalendarEventChangedClosure2x1(private val eventList: List<GetCalendarsByPeriods>) : (HomeState) -> HomeState {
    /**
     * An empty list sets the counter to 0, and every other field keeps its value.
     */
    override fun invoke(it: HomeState) = it.copy(
        calendarCounter = eventList.size
    )
}
