/*
 * Serializable DtoApi response mapping string keys to Field entries; a missing fields key decodes
 * as an empty map.
 */
package com.cynelia.app.datas.model.dto.catalog

import com.cynelia.app.datas.model.db.catalog.Field
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoCatalogField(
    val fields: Map<String, Field> = emptyMap()
) : DtoApi()
