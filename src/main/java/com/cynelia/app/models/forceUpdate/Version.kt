/*
 * Describes a version entry for a platform as an ApiEntity, with a required flag.
 */
package com.cynelia.app.models.forceUpdate

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the input decode to an id of -1 or to null.
 */
@Serializable
data class Version(
    override val id: Int = -1,
    val platform: String? = null,
    val version: String? = null,
    val required: Boolean? = null,
) : ApiEntity
