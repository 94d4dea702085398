/*
 * Serializable DtoApi response whose countries map of string keys to string values decodes as
 * empty when absent.
 */
package com.cynelia.app.datas.model.dto.catalog

import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoCatalogCountry(
    val countries: Map<String, String> = emptyMap()
) : DtoApi()
