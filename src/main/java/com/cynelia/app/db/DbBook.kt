/*
 * Holds one book record as typed fields. A nested Adapter gathers the SQLDelight column adapters
 * that map its Int fields to and from stored Long values.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Only id is non-null. Date-like and history fields stay raw strings with no conversion.
 */
data class DbBook(
    val id: Int,
    val company_id: Int?,
    val agency_id: Int?,
    val user_id: Int?,
    val step_id: Int?,
    val type_id: Int?,
    val subtype_id: Int?,
    val contracted_at: String?,
    val start_at: String?,
    val end_at: String?,
    val reference: Int?,
    val subreference: String?,
    val owner_id: Int?,
    val owner_name: String?,
    val comment: String?,
    val created_at: String?,
    val created_by: String?,
    val updated_at: String?,
    val updated_by: String?,
    val histories: String?,

    ) {

    /**
     * Supplies one ColumnAdapter per Int field, covering all nine of them; String fields need
     * none.
     */
    class Adapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val company_idAdapter: ColumnAdapter<Int, Long>,
        val agency_idAdapter: ColumnAdapter<Int, Long>,
        val user_idAdapter: ColumnAdapter<Int, Long>,
        val step_idAdapter: ColumnAdapter<Int, Long>,
        val type_idAdapter: ColumnAdapter<Int, Long>,
        val subtype_idAdapter: ColumnAdapter<Int, Long>,
        val referenceAdapter: ColumnAdapter<Int, Long>,
        val owner_idAdapter: ColumnAdapter<Int, Long>,
    )
}
