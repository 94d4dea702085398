/*
 * Serializable API response listing District records, where a missing districts field decodes to
 * an empty list.
 */
package com.cynelia.app.datas.model.dto.catalog

import com.cynelia.app.datas.model.db.location.District
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoDistricts(
    val districts: List<District> = emptyList()
) : DtoApi()
