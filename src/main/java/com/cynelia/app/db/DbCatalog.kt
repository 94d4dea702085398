/*
 * Holds one catalog row: a property name, an Int id, a language code and optional text fields; the
 * nested Adapter converts only the id between Int and the stored Long.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbCatalog(
    val property_name: String,
    val id: Int,
    val lang: String,
    val name: String,
    val name_plurial: String?,
    val name_value: String?,
    val typeIds: String?,
    val categoryIds: String?,
    val stepId: String?,
    val countries: String?,
    val countries_not: String?,
) {
    class Adapter(
        val idAdapter: ColumnAdapter<Int, Long>,
    )
}
