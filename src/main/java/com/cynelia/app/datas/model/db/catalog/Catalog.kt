/*
 * Serializable model that kotlinx.serialization maps from snake_case JSON keys, exposing its id
 * through ApiEntity.
 */
package com.cynelia.app.datas.model.db.catalog

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name is required; absent keys default to an id of -1, empty strings, or null for countries
 * and countriesNot.
 */
@Serializable
data class Catalog(
    override val id: Int = -1,
    val name: String,
    @SerialName("name_plurial") val namePlurial: String? = "",
    val value: String? = "",
    @SerialName("type_ids") val typeIds: String? = "",
    @SerialName("category_ids") val categoryIds: String? = "",
    @SerialName("step_id") val stepId: String? = "",
    val countries: String? = null,
    @SerialName("countries_not") val countriesNot: String? = null,
) : ApiEntity
