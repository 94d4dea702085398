/*
 * Serializable DtoApi response whose only own field, processing_time_sec, decodes to null when the
 * key is absent.
 */
package com.cynelia.app.datas.model.dto.user

import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DtoUserCount(
    @SerialName("processing_time_sec") val processingTimeSec: Float? = null,
) : DtoApi()
