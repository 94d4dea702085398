/*
 * Holds one region record decoded by kotlinx.serialization, reading the JSON key parent_id into
 * parentId and overriding ApiEntity's id.
 */
package com.cynelia.app.datas.model.db.location

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a key is missing from the input, id and parentId decode as -1 and the text fields as null.
 */
@Serializable
data class Region(
    override val id: Int = -1,
    @SerialName("parent_id") val parentId: Int = -1,
    val country: String? = null,
    val name: String? = null,
    val code: String? = null
): ApiEntity
