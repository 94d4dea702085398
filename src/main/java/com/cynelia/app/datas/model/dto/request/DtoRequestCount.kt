/*
 * Holds request counts decoded from JSON, with kotlinx.serialization mapping each snake_case key
 * to the matching property.
 */
package com.cynelia.app.datas.model.dto.request

import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each count is nullable and defaults to null, so a key missing from the payload decodes as null
 * rather than zero.
 */
@Serializable
data class DtoRequestCount(
    @SerialName("total_crossing_to_do")
    val totalCrossingToDo: Int? = null,
    @SerialName("total_incomplete_request")
    val totalIncompleteRequest: Int? = null,
    @SerialName("total_user_items")
    val totalUserItems: Int? = null,
    @SerialName("total_user_crossing_to_do")
    val totalUserCrossingToDo: Int? = null,
    @SerialName("total_user_incomplete_request")
    val totalUserIncompleteRequest: Int? = null
) : DtoApi()
