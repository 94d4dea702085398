/*
 * Declares calendar storage: save one calendar or many, read an account's calendars between two
 * date strings either once or as a Flow, look one up by id, count them, page ids by offset and
 * limit, and delete a list of ids.
 */
package com.cynelia.app.storage.calendar

import com.cynelia.app.datas.model.db.calendar.Calendar
import com.cynelia.app.db.DbCalendar
import com.cynelia.app.db.GetCalendarsByPeriods

import kotlinx.coroutines.flow.Flow

interface CalendarLocalStorage {

    fun saveCalendar(calendar: Calendar)
    fun saveCalendars(listCalendars: List<Calendar>)
    fun getCalendarsByPeriods(
        accountId: Int,
        dateStart: String,
        dateEnd: String
    ): List<GetCalendarsByPeriods>

    fun getFlowCalendarsByPeriods(
        accountId: Int,
        dateStart: String,
        dateEnd: String
    ): Flow<List<GetCalendarsByPeriods>>

    fun getCalendarById(uid: Int): DbCalendar?
    fun clear()
    fun count(): Long
    fun getFlowCalendarById(calendarId: Int): Flow<DbCalendar>
    fun deleteAllCalendarById(ids: List<Int>)
    fun getCalendarIds(offset: Long, limit: Long): List<Int>
}
