/*
 * Turns integer lists into JSON: a plain array, or an object that searches by those ids with a
 * fixed limit of 10000.
 */
package com.cynelia.app.extensions

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun List<Int>.toJsonString() : String?{
    return if (this.isEmpty()) null else Json.encodeToString(ListSerializer(Int.serializer()), this.toList())
}

fun List<Int>.addValueToList(value:Int?):List<Int> {
    // Returns the same list when value is null; otherwise returns a new list with the value at the
    // end.
    return if (value==null) this else this.plus(value)
}

fun List<Int>.createCleanJson(print:Boolean = false):String {
    // For [3, 7] this produces {"search":{"id":[3,7]},"column":["id"],"limit":10000}, with keys in
    // insertion order.
    val json :String = JsonObject(mapOf("search" to JsonObject(mapOf("id" to JsonArray(this.map { JsonPrimitive(it) }))),"column" to JsonArray(listOf(JsonPrimitive("id"))),"limit" to JsonPrimitive(10000))).toString()
    if (print) println("createCleanJson: $json")
    return json
}

fun List<Int>.createProductsByIdJson(print:Boolean = false):String {
    // Same search and limit as createCleanJson, but with "with":["all"] in place of the column
    // list.
    val json :String = JsonObject(mapOf("search" to JsonObject(mapOf("id" to JsonArray(this.map { JsonPrimitive(it) }))),"with" to JsonArray(listOf(JsonPrimitive("all"))),"limit" to JsonPrimitive(10000))).toString()
    if (print) println("createCleanJson: $json")
    return json
}
