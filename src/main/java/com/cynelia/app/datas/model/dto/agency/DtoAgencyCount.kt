/*
 * A serializable DtoApi response that holds only an optional processing time in seconds.
 */
package com.cynelia.app.datas.model.dto.agency

import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DtoAgencyCount(
	// L'API renvoie 'processing_time_sec'
	@SerialName("processing_time_sec") 
	val processingTimeSec: Float? = null 
): DtoApi()
