/*
 * Serializable partner data in which typeId uses the key type_id, and missing keys default to -1
 * or empty strings.
 */
package com.cynelia.app.datas.model.db.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Partner(
    @SerialName("type_id") val typeId: Int = -1,
    val name: String? = "",
    val reference: String? = "",
    val amount: String? = "",
    val currency: String? = "",
)
