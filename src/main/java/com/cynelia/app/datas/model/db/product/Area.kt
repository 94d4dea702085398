package com.cynelia.app.datas.model.db.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Surfaces of a product in the unit given by unitId ("unit_area" catalog): living, total and
 * weighted area.
 */
@Serializable
data class Area(
    @SerialName("unit_id")
    val unitId: Int? = null,
    val value: Double? = null,
    val total: Double? = null,
    val weighted: Double? = null,
)
