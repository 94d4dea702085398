/*
 * Builds a DbCalendar from the 22 values of one calendar row. Each argument is passed on unchanged
 * and in the same order the DbCalendar constructor takes them.
 */
package com.cynelia.app.db


internal object CalendarByIdConstructor : Function22<Int, String?, Int?, Int?, Int?, Int?, Int?, Int?,
    String, String, String, String, String?, String?, String?, String?, String?, Int?, String, Int?,
    String, String?, DbCalendar> {
  /**
   * Nullability follows the row: id, the four start/end fields, created_at and updated_at must be
   * present, and every other value may be null.
   */
  override fun invoke(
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
  ): DbCalendar = DbCalendar(id, title, contact_id, history_id, property_id, user_id, group_id,
      parent_id, start_at, end_at, start_tz, end_tz, duration, repeat, occurs, exceptions,
      description, created_by, created_at, updated_by, updated_at, name)
}
