/*
 * Turns the current row of a SqlCursor into a value by reading 22 columns by position. Integer
 * id-like columns are decoded through the adapters held on queries.DbCalendarAdapter, and the
 * results are passed to a caller-supplied mapper. CalendarByIdConstructor has a matching parameter
 * list, so it can serve as that mapper to produce a DbCalendar.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor

internal class CalendarByIdCursorMapper(
  private val mapper: (
    id: Int,
    title: String?,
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
    duration: String?,
    repeat: String?,
    occurs: String?,
    exceptions: String?,
    description: String?,
    created_by: Int?,
    created_at: String,
    updated_by: Int?,
    updated_at: String,
    name: String?,
  ) -> Any?,
  private val queries: DbCalendarQueries,
) : Function1<SqlCursor, Any?> {
  override fun invoke(cursor: SqlCursor): Any? {
    // Non-null columns are read with !!, so a NULL in positions 0, 8–11, 18 or 20 throws a
    // NullPointerException before the mapper runs.
    val column0 = cursor.getLong(0)!!
    val column1 = cursor.getString(1)
    // Nullable integer columns stay null through ?.let, so their adapter's decode runs only when a
    // value is present.
    val column2 = cursor.getLong(2)
    val column3 = cursor.getLong(3)
    val column4 = cursor.getLong(4)
    val column5 = cursor.getLong(5)
    val column6 = cursor.getLong(6)
    val column7 = cursor.getLong(7)
    val column8 = cursor.getString(8)!!
    val column9 = cursor.getString(9)!!
    val column10 = cursor.getString(10)!!
    val column11 = cursor.getString(11)!!
    val column12 = cursor.getString(12)
    val column13 = cursor.getString(13)
    val column14 = cursor.getString(14)
    val column15 = cursor.getString(15)
    val column16 = cursor.getString(16)
    val column17 = cursor.getLong(17)
    // Positions 18–21 are read inline, and each cursor index must match the mapper parameter at
    // the same position.
    return mapper(
      column0.let { queries.DbCalendarAdapter.idAdapter.decode(it) },
      column1,
      column2?.let { queries.DbCalendarAdapter.contact_idAdapter.decode(it) },
      column3?.let { queries.DbCalendarAdapter.history_idAdapter.decode(it) },
      column4?.let { queries.DbCalendarAdapter.property_idAdapter.decode(it) },
      column5?.let { queries.DbCalendarAdapter.user_idAdapter.decode(it) },
      column6?.let { queries.DbCalendarAdapter.group_idAdapter.decode(it) },
      column7?.let { queries.DbCalendarAdapter.parent_idAdapter.decode(it) },
      column8,
      column9,
      column10,
      column11,
      column12,
      column13,
      column14,
      column15,
      column16,
      column17?.let { queries.DbCalendarAdapter.created_byAdapter.decode(it) },
      cursor.getString(18)!!,
      cursor.getLong(19)?.let { queries.DbCalendarAdapter.updated_byAdapter.decode(it) },
      cursor.getString(20)!!,
      cursor.getString(21)
    )
  }
}
