/*
 * Pairs an id with a Long creation time; Adapter converts the id from Long and passes created_at
 * through as Long.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbContactVisited(
    val id: Int,
    val created_at: Long
) {
    class Adapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val created_atAdapter: ColumnAdapter<Long, Long>
    )
}
