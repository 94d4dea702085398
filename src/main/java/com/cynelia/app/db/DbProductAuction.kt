/*
 * Holds a product's auction times and minimum bid as strings; the adapter converts product_id
 * between Int and Long.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbProductAuction(
    val product_id: Int,
    val start_at: String?,
    val start_time: String?,
    val end_at: String?,
    val end_time: String?,
    val bid_min: String?
) {
    class Adapter(val product_idAdapter: ColumnAdapter<Int, Long>)
}
