/*
 * Holds one sector record read from or written to JSON by kotlinx.serialization, mapping its
 * snake_case keys to properties and giving its id through ApiEntity.
 */
package com.cynelia.app.datas.model.db.location

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to -1 for id, an empty string or list, or
 * null; the nullable timestamp and coordinate strings default to an empty string, not null.
 */
@Serializable
data class Sector(
    override val id: Int = -1,

    @SerialName("company_id")
    val companyId: Int?=null,

    @SerialName("name")
    val name: String = "",

    @SerialName("created_by")
    val createdBy: Int?=null,

    @SerialName("created_at")
    val createdAt: String?="",

    @SerialName("updated_by")
    val updatedBy: Int?=null,

    @SerialName("updated_at")
    val updatedAt: String?="",

    @SerialName("coordinates")
    val coordinates: String?="",

    @SerialName("city_ids")
    val cityIds: List<Int> = emptyList(),

    @SerialName("district_ids")
    val districtIds: List<Int> = emptyList(),

    @SerialName("region_ids")
    val regionIds: List<Int> = emptyList()
): ApiEntity
