/*
 * Wraps one Agency in a serializable DtoApi response body, so it is sent or decoded as a single
 * agency object.
 */
package com.cynelia.app.datas.model.dto.agency

import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoAgency(
	val agency: Agency
): DtoApi()
