/*
 * Nullable land fields for kotlinx.serialization, all defaulting to null; properties without
 * @SerialName use their own names as JSON keys.
 */
package com.cynelia.app.datas.model.db.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Land(
    @SerialName("type_id") val typeId: Int? = null,
    @SerialName("net_area") val netArea: Double? = null,
    val lots: Int? = null,
    val width: Double? = null,
    val lenght: Double? = null,
    val serviced: Int? = null
)
