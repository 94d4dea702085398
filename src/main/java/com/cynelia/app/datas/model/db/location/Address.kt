package com.cynelia.app.datas.model.db.location

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One address suggested by GET /api/locations/address.
 */
@Serializable
data class Address(
    val id: Int? = null,
    val name: String? = null,
    val text: String? = null,
    val postcode: String? = null,
    val city: String? = null,
    @SerialName("city_id")
    val cityId: Int? = null,
    @SerialName("district_id")
    val districtId: Int? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
