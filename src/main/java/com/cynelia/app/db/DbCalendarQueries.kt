/*
 * Reads and writes calendar events in DbCalendar through the SQLDelight driver. Each write runs
 * one statement and then calls notifyQueries, so any live Query that reads the touched table runs
 * again. Reads return Query objects whose inner classes bind their arguments only when executed,
 * and register listeners on every table their SQL reads. Ids are Int in Kotlin and Long in SQLite,
 * converted by the adapters, while optional foreign ids skip the adapter and bind NULL. Each
 * statement carries a fixed integer identifier that the driver uses to cache its prepared form.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import kotlin.jvm.functions.FunctionN

/**
 * Calendar events. The contact, product and history adapters read the rows joined to an event.
 */
public class DbCalendarQueries(
  driver: SqlDriver,
  internal val DbCalendarAdapter: DbCalendar.Adapter,
  internal val DbContactAdapter: DbContact.Adapter,
  internal val DbProductAdapter: DbProduct.Adapter,
  internal val DbHistoricAdapter: DbHistoric.Adapter,
) : TransacterImpl(driver) {
  public fun clear() {
    // Deletes every event in one statement. The notification below also reaches
    // getCalendarsByPeriods, because that query listens on DbCalendar along with its joined
    // tables.
    driver.execute(1017486819, "DELETE FROM DbCalendar", 0)
    notifyQueries(1017486819) { emit ->
      emit("DbCalendar")
    }
  }

  /**
   * COUNT(*) always yields exactly one non-null row, so the !! cannot throw, and an empty table
   * gives 0.
   */
  public fun count(): Query<Long> = Query(1017591973, arrayOf("DbCalendar"), driver, "DbCalendar.sq",
      "count", "SELECT COUNT(*) FROM DbCalendar") { cursor ->
    cursor.getLong(0)!!
  }

  public fun insertOrReplace(calendar: DbCalendar) {
    // Binding indexes 0 to 21 follow the column list in order. Adding or moving a column means
    // shifting every later index and changing the argument count of 22.
    driver.execute(482453678, """
        |INSERT OR REPLACE INTO DbCalendar (id, reference, contact_id, history_id, property_id, user_id, group_id, parent_id, start_at, end_at, start_tz, end_tz, subject, location, description, repeat, repeat_end_at, created_by, created_at, updated_by, updated_at, guests)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 22) {
      bindLong(0, DbCalendarAdapter.idAdapter.encode(calendar.id))
      bindString(1, calendar.reference)
      // When a link is absent, ?.let skips the adapter and binds SQL NULL, so the adapter only
      // ever sees real ids. The same pattern holds for the other optional ids below.
      bindLong(2, calendar.contact_id?.let { DbCalendarAdapter.contact_idAdapter.encode(it) })
      bindLong(3, calendar.history_id?.let { DbCalendarAdapter.history_idAdapter.encode(it) })
      bindLong(4, calendar.property_id?.let { DbCalendarAdapter.property_idAdapter.encode(it) })
      bindLong(5, calendar.user_id?.let { DbCalendarAdapter.user_idAdapter.encode(it) })
      bindLong(6, calendar.group_id?.let { DbCalendarAdapter.group_idAdapter.encode(it) })
      bindLong(7, calendar.parent_id?.let { DbCalendarAdapter.parent_idAdapter.encode(it) })
      bindString(8, calendar.start_at)
      bindString(9, calendar.end_at)
      bindString(10, calendar.start_tz)
      bindString(11, calendar.end_tz)
      bindString(12, calendar.subject)
      bindString(13, calendar.location)
      bindString(14, calendar.description)
      bindString(15, calendar.repeat)
      bindString(16, calendar.repeat_end_at)
      bindLong(17, calendar.created_by?.let { DbCalendarAdapter.created_byAdapter.encode(it) })
      bindString(18, calendar.created_at)
      bindLong(19, calendar.updated_by?.let { DbCalendarAdapter.updated_byAdapter.encode(it) })
      bindString(20, calendar.updated_at)
      bindString(21, calendar.guests)
    }
    // Listeners are told only after the row is written, so they re-run against the new state.
    notifyQueries(482453678, InsertOrReplaceEmitter)
  }

  /**
   * Events of a user that overlap the period, each with its contact, product and history entry
   * when there is one. The mapper gets the 191 columns in select order.
   */
  public fun <T : Any> getCalendarsByPeriods(
    userId: Int,
    startAt: String,
    endAt: String,
    mapper: FunctionN<T>,
  ): Query<T> {
    // The closure reads the joined row from the cursor and hands the columns to the caller's
    // mapper. The mapper is a FunctionN because the row has more columns than a fixed-arity
    // function type allows. The closure's untyped result is cast to T here.
    val closure = CalendarsByPeriodsCursorMapper(mapper, this)
    @Suppress("UNCHECKED_CAST")
    return GetCalendarsByPeriodsQuery(userId, startAt, endAt) { cursor -> closure(cursor) as T }
  }

  /**
   * Runs the same query as the generic overload and builds every row with
   * CalendarsByPeriodsConstructor.
   */
  public fun getCalendarsByPeriods(
    userId: Int,
    startAt: String,
    endAt: String,
  ): Query<GetCalendarsByPeriods> = getCalendarsByPeriods(userId, startAt, endAt,
      CalendarsByPeriodsConstructor)

  public fun <T : Any> getCalendarById(id: Int, mapper: (
    id: Int,
    reference: String?,
    contact_id: Int?,
    history_id: Int?,
    property_id: Int?,
    user_id: Int?,
    group_id: Int?,
    parent_id: Int?,
    start_at: String,
    end_at: String,
    start_tz: String,
    end_tz: String,
    subject: String?,
    location: String?,
    description: String?,
    repeat: String?,
    repeat_end_at: String?,
    created_by: Int?,
    created_at: String,
    updated_by: Int?,
    updated_at: String,
    guests: String?,
  ) -> T): Query<T> {
    // Here the 22 event columns fit a regular function type, so the mapper is typed. The cast to T
    // mirrors the period query.
    val closure = CalendarByIdCursorMapper(mapper, this)
    @Suppress("UNCHECKED_CAST")
    return GetCalendarByIdQuery(id) { cursor -> closure(cursor) as T }
  }

  public fun getCalendarById(id: Int): Query<DbCalendar> = getCalendarById(id, CalendarByIdConstructor)

  /**
   * One page of event ids.
   */
  public fun getCalendars(offset: Long, limit: Long): Query<Int> = GetCalendarsQuery(offset, limit) { cursor ->
    DbCalendarAdapter.idAdapter.decode(cursor.getLong(0)!!)
  }

  /**
   * Removing the event notifies DbCalendar, which wakes both the by-id and the period queries.
   * Deleting an id that does not exist changes nothing but still notifies.
   */
  public fun deleteCalendarById(id: Int) {
    driver.execute(2018396581, """
        |DELETE FROM DbCalendar
        |WHERE id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbCalendarAdapter.idAdapter.encode(id))
    }
    notifyQueries(2018396581) { emit ->
      emit("DbCalendar")
    }
  }

  private inner class GetCalendarsByPeriodsQuery<out T : Any>(
    public val userId: Int,
    public val startAt: String,
    public val endAt: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // Listening on all four tables means that an edit to a joined contact, product or history
      // row also re-runs this query, not only a change to an event.
      driver.addListener("DbCalendar", "DbContact", "DbProduct", "DbHistoric", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCalendar", "DbContact", "DbProduct", "DbHistoric", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-460365166, """
    |SELECT DbCalendar.*, DbContact.*, DbProduct.*, DbHistoric.*,
    |    DbContact.mobile AS contactMobile, DbContact.phone AS contactPhone,
    |    DbContact.email AS contactEmail
    |FROM DbCalendar
    |LEFT JOIN DbContact ON DbCalendar.contact_id = DbContact.id
    |LEFT JOIN DbProduct ON DbCalendar.property_id = DbProduct.id
    |LEFT JOIN DbHistoric ON DbCalendar.history_id = DbHistoric.id
    |WHERE DbCalendar.user_id = ?
    |    AND DbCalendar.start_at <= ? AND DbCalendar.end_at >= ?
    |ORDER BY DbCalendar.start_at
    """.trimMargin(), mapper, 3) {
      // The period bounds bind crossed for the overlap test: the period's end is compared with
      // start_at and its start with end_at. Example: an event from 09:00 to 11:00 and a period
      // from 10:00 to 12:00 give 09:00 <= 12:00 and 11:00 >= 10:00, so the event is kept. An event
      // ending at 09:30 fails the second test. An event that only touches a bound still counts.
      // The comparison is textual, so it is right only when all values share a format that sorts
      // in time order.
      bindLong(0, DbCalendarAdapter.user_idAdapter.encode(userId))
      bindString(1, endAt)
      bindString(2, startAt)
    }

    override fun toString(): String = "DbCalendar.sq:getCalendarsByPeriods"
  }

  private inner class GetCalendarByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCalendar", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCalendar", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1418628420, """
    |SELECT *
    |FROM DbCalendar
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbCalendarAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "DbCalendar.sq:getCalendarById"
  }

  private inner class GetCalendarsQuery<out T : Any>(
    public val offset: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCalendar", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCalendar", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2138857961, """
    |SELECT id
    |FROM DbCalendar
    |ORDER BY id
    |LIMIT ?, ?
    """.trimMargin(), mapper, 2) {
      // SQLite reads LIMIT a, b as offset a followed by count b, so the offset binds first. Both
      // values bind raw, without an adapter. Example: offset 20 and limit 10 return the 21st to
      // 30th ids in ascending order.
      bindLong(0, offset)
      bindLong(1, limit)
    }

    override fun toString(): String = "DbCalendar.sq:getCalendars"
  }
}
