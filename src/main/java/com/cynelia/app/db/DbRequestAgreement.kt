/*
 * Holds one agreement row tied to a request through the non-null request_id, with adapters
 * converting its two Int fields to stored Long values.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbRequestAgreement(
    val request_id: Int,
    val reference: String?,
    val type_id: Int?,
    val start_at: String?,
    val end_at: String?
) {
    class Adapter(
        val request_idAdapter: ColumnAdapter<Int, Long>,
        val type_idAdapter: ColumnAdapter<Int, Long>,
    )
}
