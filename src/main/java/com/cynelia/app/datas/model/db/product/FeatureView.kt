/*
 * Serializable pair of an optional type id and landscape ids; absent keys decode as null or an
 * empty list.
 */
package com.cynelia.app.datas.model.db.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureView(
    @SerialName("type_id") val typeId: Int? = null,
    @SerialName("landscape_ids") val landscapeIds: List<String> = emptyList()
)
