/*
 * Wraps Region records in a serializable DtoApi payload.
 */
package com.cynelia.app.datas.model.dto.catalog

import com.cynelia.app.datas.model.db.location.Region
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

/**
 * An absent regions field decodes to an empty list.
 */
@Serializable
data class DtoRegions(
    val regions: List<Region> = emptyList(),
) : DtoApi()
