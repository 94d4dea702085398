/*
 * Serializable API payload listing media; a missing field decodes to an empty list.
 */
package com.cynelia.app.datas.model.dto.catalog

import com.cynelia.app.datas.model.db.catalog.Media
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoCatalogMedia(val medias  : List<Media> = listOf()
) : DtoApi()
