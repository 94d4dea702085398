package com.cynelia.app.datas.model.db.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A comment left on a news item by a user.
 */
@Serializable
data class Comment(
    val id: Int = -1,
    @SerialName("user_id")
    val userId: Int? = null,
    val message: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
)
