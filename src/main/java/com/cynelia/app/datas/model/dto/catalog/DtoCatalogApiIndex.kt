/*
 * Serializable DtoApi response holding a list of ApiIndex entries; if the apindex field is absent,
 * it decodes to an empty list.
 */
package com.cynelia.app.datas.model.dto.catalog

import com.cynelia.app.datas.model.db.catalog.ApiIndex
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoCatalogApiIndex(
    val apindex: List<ApiIndex> = emptyList()
) : DtoApi()
