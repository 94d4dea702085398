package com.cynelia.app.ricoh

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Camera state, serialized with kotlinx.serialization.
 */
@Serializable
data class ThetaState(
    @SerialName("_apiVersion") val apiVersion: Int,
    val batteryLevel: Double,
    @SerialName("_batteryState") val batteryState: String,
    @SerialName("_captureStatus") val captureStatus: String,
    @SerialName("_latestFileUrl") val latestFileUrl: String,
    @SerialName("_recordableTime") val recordableTime: Int,
    @SerialName("_recordedTime") val recordedTime: Int,
    val storageUri: String,
)
