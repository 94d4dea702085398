/*
 * Serializable record of five nullable fields, each null when its JSON key is absent; typeId reads
 * the type_id key.
 */
package com.cynelia.app.datas.model.db.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Floor(
    val type: Int? = null,
    @SerialName("type_id") val typeId: Int? = null,
    val value: Double? = null,
    val levels: Int? = null,
    val floors: Int? = null
)
