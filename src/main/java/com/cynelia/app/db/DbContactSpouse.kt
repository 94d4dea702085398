/*
 * Holds one row of spouse details keyed by contact_id, with every other field optional.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbContactSpouse(
    val contact_id: Int,
    val birthday_at: String?,
    val birthplace: String?,
    val subscribe_at: String?,
    val email: String?,
    val firstname: String?,
    val job: String?,
    val lastname: String?,
    val mobile: String?,
    val nationality: String?,
    val taxcode: String?,
    val title_id: Int?
) {
    /**
     * Only the two integer columns need conversion, so the text fields get no adapter.
     */
    class Adapter(
        val contact_idAdapter: ColumnAdapter<Int, Long>,
        val title_idAdapter: ColumnAdapter<Int, Long>
    )
}
