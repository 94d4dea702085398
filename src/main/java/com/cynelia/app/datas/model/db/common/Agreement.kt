package com.cynelia.app.datas.model.db.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Mandate of a product or request: its type, reference and period.
 */
@Serializable
data class Agreement(
    @SerialName("type_id")
    val typeId: Int? = null,
    val reference: String? = null,
    @SerialName("start_at")
    val startAt: String? = null,
    @SerialName("end_at")
    val endAt: String? = null,
)
