package com.cynelia.app.datas.model.db.reminder

import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * A call-back reminder on a contact, possibly about a product or a request. complete is "1" once
 * done, "0" or null while open.
 */
@Serializable
data class Reminder(
    override val id: Int,
    @SerialName("user_id")
    val userId: Int? = null,
    @SerialName("callback_at")
    val callbackAt: String? = null,
    val complete: String? = null,
    @SerialName("type_id")
    val typeId: Int? = null,
    @SerialName("contact_id")
    val contactId: Int? = null,
    @SerialName("property_id")
    val propertyId: Int? = null,
    @SerialName("request_id")
    val requestId: Int? = null,
    val comment: String? = null,
    @SerialName("created_by")
    val createdBy: Int? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    val user: User? = null,
    val contact: Contact? = null,
    val property: Product? = null,
) : ApiEntity {

    /**
     * Body of POST /api/reminders/{id}.
     */
    fun createJsonReminder(): String = JsonObject(mapOf(
        "user_id" to JsonPrimitive(userId),
        "callback_at" to JsonPrimitive(callbackAt),
        "complete" to JsonPrimitive(complete),
        "type_id" to JsonPrimitive(typeId),
        "contact_id" to JsonPrimitive(contactId),
        "property_id" to JsonPrimitive(propertyId),
        "request_id" to JsonPrimitive(requestId),
        "comment" to JsonPrimitive(comment),
    )).toString()
}
