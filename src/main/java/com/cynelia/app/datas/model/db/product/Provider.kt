package com.cynelia.app.datas.model.db.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A portal the product is transferred to (one of the agency's providers).
 */
@Serializable
data class Provider(
    @SerialName("provider_id")
    val providerId: Int = -1,
    val name: String? = null,
    @SerialName("picture_url")
    val imageUrl: String? = null,
)
