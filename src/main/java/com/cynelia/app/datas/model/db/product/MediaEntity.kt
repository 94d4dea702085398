/*
 * Pairs an integer id, overriding ApiEntity's id, with a nested Media record.
 */
package com.cynelia.app.datas.model.db.product

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.Serializable

@Serializable
data class MediaEntity(
    override val id: Int,
    val media: Media
) : ApiEntity
