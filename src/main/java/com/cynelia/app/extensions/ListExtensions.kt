/*
 * List helpers for element-by-element equality, appending a placeholder label entry, joining
 * non-empty strings and encoding strings as a JSON array.
 */
package com.cynelia.app.extensions

import com.cynelia.app.db.GetLabelsByProperty
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Sizes are checked first, so [1] never equals [1, 1]; equal-length lists are then compared pair
 * by pair with ==.
 */
fun List<*>.deepEquals(other: List<*>) :Boolean {
    return if (this.size != other.size ) false
    else this.mapIndexed {  index, any -> any == other[index] }.all { it }
}

/**
 * A distinct JVM name is needed because the extension above compiles to the same deepEquals(List,
 * List) signature.
 */
@JvmName("deepEqualsOf")
fun deepEquals(list: List<*>, other: List<*>): Boolean = list.deepEquals(other)

fun List<GetLabelsByProperty>.addUninformed(label:String):List<GetLabelsByProperty> {
    // The appended entry has id -1 and the given label, with every other field null.
    return this.plus(GetLabelsByProperty(-1, label, null,null,null,null,null,null))
}

fun List<String>.joinToStringNoEmpty(separator: String):String {
    return this.filter { it.isNotEmpty() }.joinToString(separator)
}

fun List<String>.toJsonString() : String?{
    // An empty list gives null rather than "[]".
    return if (this.isEmpty()) null else Json.encodeToString(ListSerializer(String.serializer()), this.toList())
}
