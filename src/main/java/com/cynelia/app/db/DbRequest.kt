/*
 * Holds one request row, with a nested Adapter that gives SQLDelight a column adapter for each Int
 * field to convert it to and from the Long the database stores. Text and date-like fields are
 * plain strings and need no adapter.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Every field except id is nullable, so callers must handle missing values; timestamps such as
 * created_at stay unparsed strings.
 */
data class DbRequest (
    val id: Int,
    val active: Int?,
    val contact_id: Int?,
    val agency_id: Int?,
    val agency_co_id: Int?,
    val company_id: Int?,
    val brand_id: Int?,
    val user_id: Int?,
    val classification_id: Int?,
    val validated: Int?,
    val comment: String?,
    val note: String?,
    val last_action_at: String?,
    val reference: String?,
    val created_at: String?,
    val created_by: Int?,
    val updated_at: String?,
    val updated_by: Int?,
    val contact: String?,
    val histories: String?,
    val agreement: String?,
    val search: String?,
    val crossing: String?,
    val emailing: String?,
) {
    /**
     * Has twelve adapters, one for each of the twelve Int fields; the String fields have none.
     */
    class Adapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val activeAdapter: ColumnAdapter<Int, Long>,
        val contact_idAdapter: ColumnAdapter<Int, Long>,
        val agency_idAdapter: ColumnAdapter<Int, Long>,
        val agency_co_idAdapter: ColumnAdapter<Int, Long>,
        val company_idAdapter: ColumnAdapter<Int, Long>,
        val brand_idAdapter: ColumnAdapter<Int, Long>,
        val user_idAdapter: ColumnAdapter<Int, Long>,
        val classification_idAdapter: ColumnAdapter<Int, Long>,
        val validatedAdapter: ColumnAdapter<Int, Long>,
        val created_byAdapter: ColumnAdapter<Int, Long>,
        val updated_byAdapter: ColumnAdapter<Int, Long>,
    )
}
