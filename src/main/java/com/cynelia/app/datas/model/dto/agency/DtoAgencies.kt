/*
 * Wraps a list of Agency records, empty if absent, with the inherited total_items count.
 */
package com.cynelia.app.datas.model.dto.agency

import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoAgencies(val agencies: List<Agency> = emptyList()) : DtoApi()
