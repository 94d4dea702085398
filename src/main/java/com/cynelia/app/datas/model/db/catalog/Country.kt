/*
 * Serializable country record implementing ApiEntity; every field has a default, so decoding
 * tolerates missing keys.
 */
package com.cynelia.app.datas.model.db.catalog

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.Serializable

@Serializable
data class Country(
    override val id: Int = -1,
    val code: String = "",
    val lang: String? = null,
    val name: String? = null
) : ApiEntity
