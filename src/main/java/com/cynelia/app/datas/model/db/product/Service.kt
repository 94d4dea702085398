/*
 * Serializable record; id defaults to -1, comments to an empty list.
 */
package com.cynelia.app.datas.model.db.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Service(
    val id: Int = -1,
    @SerialName("type_id")
    val typeId: Int? = null,
    val number: Int? = null,
    val comments: List<Comment> = listOf()
)
