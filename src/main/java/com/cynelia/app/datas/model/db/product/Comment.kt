/*
 * Holds a product comment's optional text fields for kotlinx.serialization; each defaults to null,
 * so missing keys still decode.
 */
package com.cynelia.app.datas.model.db.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only commentFull is renamed: it is read and written under the key comment_full.
 */
@Serializable
data class Comment (
    val culture: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val hook: String? = null,
    val comment: String? = null,
    @SerialName("comment_full")
    val commentFull: String? = null
)
