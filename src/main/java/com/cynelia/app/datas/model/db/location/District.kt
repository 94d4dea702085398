/*
 * Serializable API entity for a named district with coordinates, tied to a city through the
 * serialized key city_id.
 */
package com.cynelia.app.datas.model.db.location

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields absent from the input take the defaults below, so id and cityId read as -1 and
 * coordinates as 0.0.
 */
@Serializable
data class District(
    override val id: Int = -1,
    @SerialName("city_id")
    val cityId: Int? = -1,
    val name: String? =  "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : ApiEntity
