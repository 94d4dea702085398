/*
 * Serializable location node record whose optional fields fall back to null when the input omits
 * them.
 */
package com.cynelia.app.datas.model.db.location

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Properties(
    val id: Int,
    @SerialName("node_type")
    val nodeType: String? = null,
    val name: String? = null,
    @SerialName("name_i18n")
    val nameI18n: String? = null,
    val label: String? = null,
    val code: String? = null,
    val zipcode: String? = null,
    val parent: Properties? = null
)
