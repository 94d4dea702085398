/*
 * Network record for kotlinx.serialization; id has no default, so decoding fails when the JSON
 * lacks it.
 */
package com.cynelia.app.datas.model.db.agency

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Network(
    val id: Int,
    val name: String? = null,
    @SerialName("brand_name")
    val brandName: String? = null
)
