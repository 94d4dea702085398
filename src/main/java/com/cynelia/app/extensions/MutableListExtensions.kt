/*
 * Encodes a mutable string list as a JSON array, or null when empty.
 */
package com.cynelia.app.extensions

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

fun MutableList<String>.toJsonString(): String?{
    return if (this.isEmpty()) null else Json.encodeToString(ListSerializer(String.serializer()), this.toList())
}
