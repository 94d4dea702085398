package com.cynelia.app.datas.model.db.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A nearby place ("property_proximity" catalog type) and its distance, in the "length" unit
 * lengthTypeId.
 */
@Serializable
data class Proximity(
    @SerialName("type_id")
    val typeId: Int? = null,
    val length: Double? = null,
    @SerialName("length_type_id")
    val lengthTypeId: Int? = null,
)
