/*
 * Serializable API response that holds catalogs in a two-level map keyed by strings, which decodes
 * as empty when absent.
 */
package com.cynelia.app.datas.model.dto.catalog

import com.cynelia.app.datas.model.db.catalog.Catalog
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoCatalogs(
    val catalogs: Map<String, Map<String, Catalog>> = emptyMap()
) : DtoApi()
