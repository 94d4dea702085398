package com.cynelia.app.datas.model.db.catalog

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.Serializable

/**
 * A field label of GET /api/catalogs/fields; the id is the key of the map it comes in and lang the
 * culture it was stored for, so neither is read from the item itself.
 */
@Serializable
data class Field(
    override val id: Int = -1,
    val table: String = "",
    val lang: String? = null,
    val name: String = "",
    val tip: String? = null,
) : ApiEntity
