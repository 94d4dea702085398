/*
 * Holds one row of contact filter settings as an immutable value. Text and Boolean filters may be
 * null, while six integer fields are required and pass through the column adapters grouped in
 * Adapter.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbContactFilters(
    val activity: String?,
    val email: Boolean?,
    val phone: Boolean?,
    val mobile: Boolean?,
    val extranet: Boolean?,
    val mailing: String?,
    val emailing: String?,
    val magazine: String?,
    val matrimonialStatus: Int,
    val maritalStatus: Int,
    val user: Int,
    val agency: Int,
    val company: Int,
    val brand: Int
) {
    /**
     * Each adapter converts between a Long in the database and the matching Int property; the
     * String and Boolean fields get no adapter.
     */
    class Adapter(
        val matrimonialStatusAdapter: ColumnAdapter<Int, Long>,
        val maritalStatusAdapter: ColumnAdapter<Int, Long>,
        val userAdapter: ColumnAdapter<Int, Long>,
        val agencyAdapter: ColumnAdapter<Int, Long>,
        val companyAdapter: ColumnAdapter<Int, Long>,
        val brandAdapter: ColumnAdapter<Int, Long>
    )
}
