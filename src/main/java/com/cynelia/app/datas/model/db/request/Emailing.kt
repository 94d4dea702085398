/*
 * Models an emailing record that kotlinx.serialization converts to and from JSON, with every field
 * optional.
 */
package com.cynelia.app.datas.model.db.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys subscribe_at and unsubscribe_at map to camelCase properties, and absent keys
 * decode as null.
 */
@Serializable
data class Emailing(
    val id: Int? = null,
    val at: String? = null,
    @SerialName("subscribe_at") val subscribeAt: String? = null,
    @SerialName("unsubscribe_at") val unsubscribeAt: String? = null
)
