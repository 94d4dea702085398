package com.cynelia.app.datas.model.db.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auction sale of a product: its start and end date and time and the minimum bid.
 */
@Serializable
data class Auction(
    @SerialName("start_at")
    val startAt: String? = null,
    @SerialName("start_time")
    val startTime: String? = null,
    @SerialName("end_at")
    val endAt: String? = null,
    @SerialName("end_time")
    val endTime: String? = null,
    @SerialName("bid_min")
    val bidMin: String? = null,
)
