/*
 * Encodes mutable integer lists as JSON and swaps two elements in place.
 */
package com.cynelia.app.extensions

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

fun MutableList<Int>.toJsonString(): String?{
    return if (this.isEmpty()) null else Json.encodeToString(ListSerializer(Int.serializer()), this.toList())
}

/**
 * Both indices must be in range or the indexing throws; equal indices leave the list unchanged.
 */
fun MutableList<Int>.swap(index1: Int, index2: Int) {
    val tmp = this[index1] // 'this' corresponds to the list
    this[index1] = this[index2]
    this[index2] = tmp
}
