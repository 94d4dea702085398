package com.cynelia.app.datas.model.db.news

import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * A news item of the home feed: about a product, a request or a plain message, with its comments.
 */
@Serializable
data class News(
    override val id: Int,
    @SerialName("property_id")
    val propertyId: Int? = null,
    @SerialName("request_id")
    val requestId: Int? = null,
    @SerialName("user_id")
    val userId: Int? = null,
    val message: String? = null,
    @SerialName("group_id")
    val groupId: Int? = null,
    @SerialName("file_id")
    val fileId: Int? = null,
    @SerialName("end_at")
    val endAt: String? = null,
    @SerialName("created_at")
    val createdAt: String = "",
    @SerialName("updated_at")
    val updatedAt: String = "",
    val comments: List<Comment> = emptyList(),
    val property: Product? = null,
    val user: User? = null,
) : ApiEntity {

    /**
     * Body of POST /api/news/{id}/comment: the author and the comment text, which the caller puts
     * in userId and message.
     */
    fun buildJson(): String = JsonObject(mapOf(
        "user_id" to JsonPrimitive(userId),
        "message" to JsonPrimitive(message),
    )).toString()
}
