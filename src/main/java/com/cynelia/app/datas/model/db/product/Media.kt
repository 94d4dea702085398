/*
 * Serializable media record where only id is required; other fields fall back to defaults.
 */
package com.cynelia.app.datas.model.db.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key type_id fills typeId, which defaults to -1.
 */
@Serializable
data class Media(
    val id: String,
    @SerialName("type_id")
    val typeId: Int? = -1,
    val value: String = "",

    val internet: Boolean = false,
    val extranet: Boolean = false,
)
