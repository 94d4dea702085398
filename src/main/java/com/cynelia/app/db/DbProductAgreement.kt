/*
 * Holds one product agreement row with its dates kept as strings, while Adapter converts its two
 * integer columns between Int and the stored Long.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbProductAgreement(
    val product_id: Int,
    val reference: String?,
    val type_id: Int?,
    val start_at: String?,
    val end_at: String?
) {
    class Adapter(
        val product_idAdapter: ColumnAdapter<Int, Long>,
        val type_idAdapter: ColumnAdapter<Int, Long>
    )
}
