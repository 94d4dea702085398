package com.cynelia.app.ricoh

import kotlinx.serialization.Serializable

/**
 * Answer of GET /osc/info; only the fields read by the connector are declared.
 */
@Serializable
data class DeviceInfo(
    val model: String,
    val firmwareVersion: String,
    val serialNumber: String,
    val apiLevel: List<Int>,
)
