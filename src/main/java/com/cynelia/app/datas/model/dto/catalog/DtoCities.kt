/*
 * Serializable API response that wraps a list of cities, which decodes as an empty list when the
 * field is missing.
 */
package com.cynelia.app.datas.model.dto.catalog

import com.cynelia.app.datas.model.db.location.City
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoCities(
    val cities: List<City> = emptyList()
) : DtoApi()
