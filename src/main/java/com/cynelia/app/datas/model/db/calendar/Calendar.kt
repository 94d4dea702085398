/*
 * A calendar event as the API sends and receives it, decoded by kotlinx.serialization with
 * snake_case keys mapped through SerialName. buildJson turns a subset of its fields into the JSON
 * text of an outgoing request.
 */
package com.cynelia.app.datas.model.db.calendar

import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Only startAt, endAt, startTz and endTz have no default, so decoding fails when any of them is
 * missing. An id of -1 marks an event without a server id.
 */
@Serializable
data class Calendar(
    override val id: Int = -1,

    val reference: String? = null,

    @SerialName("contact_id")
    val contactId: Int? = null,

    @SerialName("history_id")
    val historyId: Int? = null,

    @SerialName("property_id")
    val propertyId: Int? = null,

    @SerialName("user_id")
    val userId: Int? = null,

    @SerialName("group_id")
    val groupId: Int? = null,

    @SerialName("parent_id")
    val parentId: Int? = null,

    @SerialName("start_at")
    val startAt: String,

    @SerialName("end_at")
    val endAt: String,

    @SerialName("start_tz")
    val startTz: String,

    @SerialName("end_tz")
    val endTz: String,

    val subject: String? = null,

    val location: String? = null,
    val description: String? = null,

    val repeat: String? = null,
    @SerialName("repeat_end_at")
    val repeatEndAt: String? = null,

    @SerialName("created_by")
    val createdBy: Int? = null,
    @SerialName("created_at")
    val createdAt: String = "",

    @SerialName("updated_by")
    val updatedBy: Int? = null,
    @SerialName("updated_at")
    val updatedAt: String = "",

    val guests: List<Guest> = listOf(),

    val contact: Contact? = null,
) : ApiEntity {
    fun buildJson(): String {
        // Null fields become JSON null rather than being left out. Guests are reduced to their ids
        // in list order, so guests with ids 3 and 7 give "guests_id":[3,7]. Reference, repeat and
        // the audit fields are never sent.
        val calendarJson = JsonObject(
            mapOf(
                "group_id" to JsonPrimitive(groupId),
                "user_id" to JsonPrimitive(userId),
                "start_at" to JsonPrimitive(startAt),
                "start_tz" to JsonPrimitive(startTz),
                "end_at" to JsonPrimitive(endAt),
                "end_tz" to JsonPrimitive(endTz),
                "location" to JsonPrimitive(location),
                "subject" to JsonPrimitive(subject),
                "description" to JsonPrimitive(description),
                "contact_id" to JsonPrimitive(contactId),
                "guests_id" to JsonArray(guests.map { JsonPrimitive(it.id) }),
            ))
        println("calendarJson: $calendarJson")
        // Keys come out in the order they are listed above, with no extra whitespace.
        return calendarJson.toString()
    }
}
