/*
 * Loads a calendar entry by id from the user's local calendar storage and converts it to the
 * Calendar model, returning a new blank calendar when no stored entry matches.
 */
package com.cynelia.app.useCases.calendar

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.CalendarLocal
import com.cynelia.app.datas.model.db.calendar.Calendar

class GetCalendarEventByIdUseCase {
    operator fun invoke(calendarId: Int): Calendar {
        val calendar = Injector.Storage.userStorage
            .provideCalendarsLocalStorage()
            .getCalendarById(uid = calendarId)
        return when {
            calendar == null -> CalendarLocal.newCalendar()
            else -> CalendarLocal.toCalendar(db = calendar)
        }
    }
}
