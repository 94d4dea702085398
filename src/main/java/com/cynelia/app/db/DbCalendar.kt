/*
 * Holds one calendar row as plain values: an Int id, optional Int links to other records, start
 * and end times each paired with its own time zone string, and optional text fields; the nested
 * Adapter lets SQLDelight convert the integer columns.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbCalendar(
    val id: Int,
    val reference: String?,
    val contact_id: Int?,
    val history_id: Int?,
    val property_id: Int?,
    val user_id: Int?,
    val group_id: Int?,
    val parent_id: Int?,
    val start_at: String,
    val end_at: String,
    val start_tz: String,
    val end_tz: String,
    val subject: String?,
    val location: String?,
    val description: String?,
    val repeat: String?,
    val repeat_end_at: String?,
    val created_by: Int?,
    val created_at: String,
    val updated_by: Int?,
    val updated_at: String,
    val guests: String?,
) {
    /**
     * Each adapter's encode turns an Int into the Long that is stored and decode turns it back;
     * String columns have no adapter because they need no conversion.
     */
    class Adapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val contact_idAdapter: ColumnAdapter<Int, Long>,
        val history_idAdapter: ColumnAdapter<Int, Long>,
        val property_idAdapter: ColumnAdapter<Int, Long>,
        val user_idAdapter: ColumnAdapter<Int, Long>,
        val group_idAdapter: ColumnAdapter<Int, Long>,
        val parent_idAdapter: ColumnAdapter<Int, Long>,
        val created_byAdapter: ColumnAdapter<Int, Long>,
        val updated_byAdapter: ColumnAdapter<Int, Long>,
    )
}
