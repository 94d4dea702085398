/*
 * Serializable API response carrying Culture records in a two-level string-keyed map, which
 * defaults to empty when the field is absent.
 */
package com.cynelia.app.datas.model.dto.catalog

import com.cynelia.app.datas.model.db.catalog.Culture
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoCultures(
    val cultures: Map<String, Map<String, Culture>> = emptyMap()
) : DtoApi()
