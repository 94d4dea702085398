/*
 * Holds one app-user row as plain values, and groups the adapters that convert its four Int id
 * columns to and from stored Long values.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Only active may be null; every other column is required.
 */
data class DbAppUsers(
    val id: Int,
    val agency_id: Int,
    val city_id: Int,
    val active: Boolean?,
    val username: String,
    val firstname: String,
    val lastname: String,
    val languages: String,
    val group_id: Int,
    val email: String,
    val phone: String,
    val mobile: String,
    val birthday_at: String,
    val created_at: String,
    val updated_at: String,
    val picture: String,
    val city: String,
    val partners: String,
    val stories: String,
    val sectors: String,
) {
    /**
     * Each adapter decodes a stored Long into an Int property and encodes it back.
     */
    class Adapter(
        public val idAdapter: ColumnAdapter<Int, Long>,
        public val agency_idAdapter: ColumnAdapter<Int, Long>,
        public val city_idAdapter: ColumnAdapter<Int, Long>,
        public val group_idAdapter: ColumnAdapter<Int, Long>,
    )
}
