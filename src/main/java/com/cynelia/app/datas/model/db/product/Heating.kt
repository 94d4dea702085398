/*
 * Heating record for kotlinx.serialization; defaults let absent JSON keys decode as empty lists or
 * null.
 */
package com.cynelia.app.datas.model.db.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Heating(
    @SerialName("device_id") val deviceId: List<String> = emptyList(),
    @SerialName("access_id") val accessId: Int? = null,
    @SerialName("type_id") val typeId: List<String> = emptyList()
)
