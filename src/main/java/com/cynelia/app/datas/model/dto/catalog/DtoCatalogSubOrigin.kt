/*
 * Serializable API response that carries sub-origins as a list, which decodes as empty when the
 * field is absent.
 */
package com.cynelia.app.datas.model.dto.catalog

import com.cynelia.app.datas.model.db.catalog.SubOrigin
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoCatalogSubOrigin(
    val sub_origins: List<SubOrigin> = emptyList()
) : DtoApi()
