/*
 * Serializable ApiEntity culture record; absent keys take defaults, and, unlike Country, no field
 * is nullable.
 */
package com.cynelia.app.datas.model.db.catalog

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.Serializable

@Serializable
data class Culture(
    override val id: Int = -1,
    val language: String = "",
    val name: String = "",
    val region: String = ""
) : ApiEntity
