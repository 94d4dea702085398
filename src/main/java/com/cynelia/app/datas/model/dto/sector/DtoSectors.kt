/*
 * API DTO wrapping a serializable list of Sector entities; a missing field decodes to an empty
 * list.
 */
package com.cynelia.app.datas.model.dto.sector

import com.cynelia.app.datas.model.db.location.Sector
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoSectors(
    val sectors: List<Sector> = listOf()
) : DtoApi()
