/*
 * Serializable record holding a Counter list, empty when absent; serialized keys to_do and
 * other_to_do map to the camelCase properties.
 */
package com.cynelia.app.datas.model.db.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Crossing(
    val at: String? = null,
    val automatic: Int? = null,
    val counters: List<Counter> = emptyList(),
    @SerialName("to_do") val toDo: Int? = null,
    @SerialName("other_to_do") val otherToDo: Int? = null
)
