package com.cynelia.app.datas.model.db.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One change made to a request: which field (catalog field id), its new value, who and when.
 */
@Serializable
data class RequestHistoric(
    @SerialName("field_id")
    val fieldId: Int = -1,
    val value: String? = null,
    val comment: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("created_by")
    val createdBy: Int? = null,
)
