/*
 * Holds a company's market settings, decoded with kotlinx.serialization.
 */
package com.cynelia.app.datas.model.db.company

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "is" fills enabled, which stays a nullable string rather than a boolean.
 */
@Serializable
data class Market(
    @SerialName("is")
    val enabled: String? = null,
    val credential: String? = null,
)
