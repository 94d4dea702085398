/*
 * Holds three optional integer ids serialized under snake_case JSON keys.
 */
package com.cynelia.app.datas.model.db.residence

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding succeed when any key is missing.
 */
@Serializable
data class ResidenceHeating(
    @SerialName("device_id") val deviceId : Int? = null,
    @SerialName("access_id") val accessId : Int? = null,
    @SerialName("type_id") val typeId : Int? = null
)
