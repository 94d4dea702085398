/*
 * Serializable record of three optional snake_case ids, each decoding to null when its key is
 * absent.
 */
package com.cynelia.app.datas.model.db.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Water(
    @SerialName("device_id") val deviceId: Int? = null,
    @SerialName("access_id") val accessId: Int? = null,
    @SerialName("waste_id") val wasteId: Int? = null,
)
