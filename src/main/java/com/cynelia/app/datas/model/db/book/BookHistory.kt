/*
 * Holds one book history entry as a kotlinx.serialization data class whose snake_case JSON keys
 * map onto camelCase properties.
 */
package com.cynelia.app.datas.model.db.book

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so keys missing from the input decode as null
 * instead of failing.
 */
@Serializable
data class BookHistory(
    @SerialName("book_id") val bookId: Int? = null,
    val field: String? = null,
    @SerialName("field_id") val fieldId: Int? = null,
    val value: String? = null,
    @SerialName("value_i18n") val valueI18n: String? = null,
    @SerialName("user_id") val userId: Int? = null,
    val date: String? = null
)
