/*
 * Serializable pair of a type and a count; either field stays null when absent from the input.
 */
package com.cynelia.app.datas.model.db.request

import kotlinx.serialization.Serializable

@Serializable
data class Counter(
    val type: String? = null,
    val num: Int? = null
)
