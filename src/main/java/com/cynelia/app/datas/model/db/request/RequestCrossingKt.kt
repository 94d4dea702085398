/*
 * Serializes a list of crossings into one JSON array, with the same five keys as buildJson and no
 * id.
 */
@file:JvmName("RequestCrossingKt")

package com.cynelia.app.datas.model.db.request

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * An empty list yields "[]"; null fields become JSON null; logging happens only when print is
 * true.
 */
fun List<RequestCrossing>.createJson(print: Boolean = false): String {
    val crossingJsonList = map {
        JsonObject(
            mapOf(
                "property_id" to JsonPrimitive(it.propertyId),
                "step_id" to JsonPrimitive(it.stepId),
                "score" to JsonPrimitive(it.score),
                "created_at" to JsonPrimitive(it.createdAt),
                "updated_at" to JsonPrimitive(it.updatedAt)
            )
        )
    }
    val json = JsonArray(crossingJsonList).toString()
    if (print) println("crossingUpdateJson: $json")
    return json
}
