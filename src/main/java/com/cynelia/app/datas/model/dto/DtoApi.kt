/*
 * Serializable base for responses; total_items decodes to zero when missing.
 */
package com.cynelia.app.datas.model.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
abstract class DtoApi {
    @SerialName("total_items")
    val totalItems: Long = 0
}
