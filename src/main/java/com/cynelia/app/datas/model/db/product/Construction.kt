/*
 * Holds construction and renovation details decoded by kotlinx.serialization, mapping snake_case
 * JSON keys onto these properties.
 */
package com.cynelia.app.datas.model.db.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes.
 */
@Serializable
data class Construction(
    @SerialName("step_id")
    val stepId: Int? = null,
    @SerialName("delivered_at")
    val deliveredAt: String? = "",
    @SerialName("construction_year")
    val constructionYear: String? = null,
    @SerialName("renovation_year")
    val renovationYear: String? = null,
    @SerialName("renovation_cost")
    val renovationCost: String? = null,
    val methods: List<String> = listOf(),
)
