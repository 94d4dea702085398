/*
 * Response body holding only an optional processing time and the inherited item count.
 */
package com.cynelia.app.datas.model.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DtoEmpty(
    @SerialName("processing_time_sec")
    val processingTimeSec: Float? = null,
) : DtoApi()
