/*
 * Serializable API entity pairing a type string with a list of features; a missing id decodes as
 * -1.
 */
package com.cynelia.app.datas.model.db.location

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.Serializable

@Serializable
data class Collection(
    override val id: Int = -1,
    val type: String,
    val features: List<Feature>
) : ApiEntity
