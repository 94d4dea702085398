/*
 * Label record with a non-null id and name, plus four nullable string fields.
 */
package com.cynelia.app.db

data class GetLabelsByPropertyAndValue(
    val id: Int,
    val name: String,
    val name_value: String?,
    val typeIds: String?,
    val categoryIds: String?,
    val stepId: String?
)
