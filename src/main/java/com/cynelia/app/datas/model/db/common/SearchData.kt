/*
 * Serializable holder pairing a Search with untyped JSON for the with and limit fields.
 */
package com.cynelia.app.datas.model.db.common

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class SearchData(
    val search: Search,
    val with: JsonArray,
    val limit: JsonPrimitive,
)
