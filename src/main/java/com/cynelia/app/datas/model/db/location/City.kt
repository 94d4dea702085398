/*
 * Holds one city record that kotlinx.serialization decodes, linking its region by id and
 * optionally embedding the full region.
 */
package com.cynelia.app.datas.model.db.location

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing fields fall back to defaults: id becomes -1 and coordinates 0.0, while JSON "region_id"
 * maps to regionId.
 */
@Serializable
data class City(
    override val id: Int = -1,
    @SerialName("region_id")
    val regionId: Int? = null,
    val country: String? = null,
    val name: String? = null,
    val zipcode: String? = null,
    val zipcodes: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val region: Region? = null
) : ApiEntity
