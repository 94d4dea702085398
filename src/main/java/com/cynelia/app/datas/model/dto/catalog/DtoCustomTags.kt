/*
 * Serializable API response listing CustomTags under the JSON key custom_tags, which decodes to an
 * empty list when missing.
 */
package com.cynelia.app.datas.model.dto.catalog

import com.cynelia.app.datas.model.db.catalog.CustomTags
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoCustomTags(
    val custom_tags: List<CustomTags> = emptyList()
) : DtoApi()
