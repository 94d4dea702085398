/*
 * Holds one historic record as a Kotlin value with a field per database column, and bundles the
 * SQLDelight column adapters that convert its integer columns between the stored Long and Kotlin
 * Int.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Field names match the column names exactly, snake_case included. Nullability follows each
 * column, so only id, the five date and time strings, documents and properties are always present.
 * String columns need no adapter.
 */
data class DbHistoric(
    val id: Int,
    val user_id: Int?,
    val agency_id: Int?,
    val agency_co_id: Int?,
    val company_id: Int?,
    val brand_id: Int?,
    val residence_id: Int?,
    val building_id: Int?,
    val contact_id: Int?,
    val type_id: Int?,
    val origin_id: Int?,
    val origin_name: String?,
    val origin_sub_id: Int?,
    val origin_sub_name: String?,
    val access_id: Int?,
    val calendar_is: Int?,
    val start_at: String,
    val start_time: String,
    val end_time: String,
    val email: String?,
    val subject: String?,
    val content: String?,
    val reference: String?,
    val auto: Int?,
    val created_at: String,
    val created_by: Int?,
    val updated_at: String,
    val updated_by: Int?,
    val documents: String,
    val properties: String
) {
    /**
     * Takes one ColumnAdapter for each of the seventeen Int fields. Each adapter decodes a Long
     * read from the database into an Int and encodes it back when writing, so how an out-of-range
     * Long is handled depends on the adapter passed in.
     */
    class Adapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val user_idAdapter: ColumnAdapter<Int, Long>,
        val agency_idAdapter: ColumnAdapter<Int, Long>,
        val agency_co_idAdapter: ColumnAdapter<Int, Long>,
        val company_idAdapter: ColumnAdapter<Int, Long>,
        val brand_idAdapter: ColumnAdapter<Int, Long>,
        val residence_idAdapter: ColumnAdapter<Int, Long>,
        val building_idAdapter: ColumnAdapter<Int, Long>,
        val contact_idAdapter: ColumnAdapter<Int, Long>,
        val type_idAdapter: ColumnAdapter<Int, Long>,
        val origin_idAdapter: ColumnAdapter<Int, Long>,
        val origin_sub_idAdapter: ColumnAdapter<Int, Long>,
        val access_idAdapter: ColumnAdapter<Int, Long>,
        val calendar_isAdapter: ColumnAdapter<Int, Long>,
        val autoAdapter: ColumnAdapter<Int, Long>,
        val created_byAdapter: ColumnAdapter<Int, Long>,
        val updated_byAdapter: ColumnAdapter<Int, Long>,
    )
}
