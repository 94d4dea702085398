/*
 * Represents one news row as an immutable value; its nested Adapter bundles the Int-to-Long
 * converters SQLDelight applies to the integer columns.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbNews(
    val id: Int,
    val search_file: String,
    val property_id: Int?,
    val request_id: Int?,
    val user_id: Int?,
    val message: String?,
    val group_id: Int?,
    val file_id: Int?,
    val end_at: String?,
    val created_at: String,
    val updated_at: String,
    val comments: String?
) {
    /**
     * Each integer column gets its own adapter, even the nullable ones, while the String columns
     * need none.
     */
    class Adapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val property_idAdapter: ColumnAdapter<Int, Long>,
        val request_idAdapter: ColumnAdapter<Int, Long>,
        val user_idAdapter: ColumnAdapter<Int, Long>,
        val group_idAdapter: ColumnAdapter<Int, Long>,
        val file_idAdapter: ColumnAdapter<Int, Long>
    )
}
