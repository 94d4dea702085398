/*
 * Holds one label record: non-null id and name, and six nullable string fields, including two for
 * countries.
 */
package com.cynelia.app.db

data class GetLabelsByProperty(
    val id: Int,
    val name: String,
    val name_value: String?,
    val typeIds: String?,
    val categoryIds: String?,
    val stepId: String?,
    val countries: String?,
    val countries_not: String?,
)
