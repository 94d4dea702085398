/*
 * Persists calendars through the user database's calendar queries, converting each Calendar with
 * CalendarLocal and saving any attached contact through the contact storage from Injector. Writes
 * run in transactions; reads return either one-off results or Flows that re-run the query and map
 * on uiDispatcher.
 */
package com.cynelia.app.storage.calendar

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOne

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.CalendarLocal
import com.cynelia.app.datas.model.db.calendar.Calendar
import com.cynelia.app.db.DbCalendar
import com.cynelia.app.db.DbCalendarQueries
import com.cynelia.app.db.GetCalendarsByPeriods
import com.cynelia.app.db.UserDb
import com.cynelia.app.uiDispatcher

import kotlinx.coroutines.flow.Flow

class CalendarLocalStorageImpl(
    database: UserDb
) : CalendarLocalStorage {

    internal val queries: DbCalendarQueries = database.dbCalendarQueries

    override fun clear() {
        queries.clear()
    }

    override fun count(): Long {
        return queries.count().executeAsOne()
    }

    override fun saveCalendar(calendar: Calendar) {
        queries.transaction {
            queries.insertOrReplace(CalendarLocal.toDbCalendars(calendar))
            // A calendar without a contact writes only its own row; with one, the contact is saved
            // partially from inside this transaction block.
            calendar.contact?.let { contact ->
                Injector.Storage.userStorage.provideContactLocalStorage().saveContactPartial(contact)
            }
        }
    }

    override fun saveCalendars(listCalendars: List<Calendar>) {
        // Each saveCalendar opens a nested transaction that joins this one, so the whole list
        // commits together or rolls back on a failure; an empty list writes nothing.
        queries.transaction {
            for (calendar in listCalendars) {
                saveCalendar(calendar)
            }
        }
    }

    /**
     * Named arguments depend on the caller's type: accountId, dateStart and dateEnd through the
     * interface, but userId, startAt and endAt through this class.
     */
    override fun getCalendarsByPeriods(
        userId: Int,
        startAt: String,
        endAt: String
    ) = queries
        .transactionWithResult {
            queries.getCalendarsByPeriods(
                userId = userId,
                startAt = startAt,
                endAt = endAt
            ).executeAsList()
        }

    override fun getFlowCalendarsByPeriods(
        userId: Int,
        startAt: String,
        endAt: String
    ) = queries
        .transactionWithResult {
            // The transaction wraps only the building of the Flow; each later emission re-runs the
            // query on its own.
            queries.getCalendarsByPeriods(
                userId = userId,
                startAt = startAt,
                endAt = endAt
            ).asFlow().mapToList(uiDispatcher)
        }

    override fun getCalendarById(calendarId: Int): DbCalendar? {
        return queries
            .getCalendarById(calendarId)
            .executeAsOneOrNull()
    }

    override fun getFlowCalendarById(calendarId: Int): Flow<DbCalendar> {
        // Unlike getCalendarById, mapToOne expects a row on every emission instead of yielding
        // null.
        return queries
            .getCalendarById(calendarId)
            .asFlow()
            .mapToOne(uiDispatcher)
    }

    override fun getCalendarIds(offset: Long, limit: Long): List<Int> {
        return queries.transactionWithResult {
            queries.getCalendars(offset, limit).executeAsList()
        }
    }

    override fun deleteAllCalendarById(ids: List<Int>) {
        // All deletes share one transaction, so the listed ids are removed together or not at all.
        queries.transaction {
            for (id in ids) {
                queries.deleteCalendarById(id)
            }
        }
    }
}
