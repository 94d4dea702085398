/*
 * Serializable catalog entry with an optional language and name; id falls back to -1 when the
 * input omits it.
 */
package com.cynelia.app.datas.model.db.catalog

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.Serializable

@Serializable
data class LotEntry(
    override val id: Int = -1,
    val language: String? = null,
    val name: String? = null,
) : ApiEntity
