/*
 * Holds one crossing record exchanged with the API, which kotlinx.serialization decodes through
 * the snake_case serial names, and turns it back into a JSON string for sending.
 */
package com.cynelia.app.datas.model.db.request

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class RequestCrossing(
    override val id: Int = 0,
    @SerialName("property_id")
    val propertyId: Int,
    @SerialName("step_id")
    val stepId: Int? = null,//Фаза
    val score: Int? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null
): ApiEntity {

    /**
     * Builds the object by hand rather than through the serializer, so id is left out while null
     * fields still appear as JSON null.
     */
    fun buildJson():String{
        val requestJson = JsonObject(
            mapOf(
                "property_id" to JsonPrimitive(propertyId),
                "step_id" to JsonPrimitive(stepId),
                "score" to JsonPrimitive(score),
                "created_at" to JsonPrimitive(createdAt),
                "updated_at" to JsonPrimitive(updatedAt)
            )
        )
        println("requestJson: $requestJson")
        return requestJson.toString()
    }
}
