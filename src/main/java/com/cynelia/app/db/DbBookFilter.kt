/*
 * Holds optional agency, user and text criteria for filtering books, with adapters for its two Int
 * ids.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbBookFilter(
    val agency_id: Int?,
    val user_id: Int?,
    val type: String?,
    val step: String?,
    val agreement: String?,

    ) {

    class Adapter(
        val agency_idAdapter: ColumnAdapter<Int, Long>,
        val user_idAdapter: ColumnAdapter<Int, Long>,
    )
}
