package com.cynelia.app.datas.model.db.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Product counts per value of each cascade column (GET /api/properties/count with field[]).
 */
@Serializable
data class Matches(
    @SerialName("category_id")
    val categoryId: Map<String, Int> = emptyMap(),
    @SerialName("type_id")
    val typeId: Map<String, Int> = emptyMap(),
    val country: Map<String, Int> = emptyMap(),
    @SerialName("region_id")
    val regionId: Map<String, Int> = emptyMap(),
    @SerialName("city_id")
    val cityId: Map<String, Int> = emptyMap(),
    @SerialName("district_id")
    val districtId: Map<String, Int> = emptyMap(),
)
