/*
 * Serializable DtoApi payload holding a list of Residence records.
 */
package com.cynelia.app.datas.model.dto.residence

import com.cynelia.app.datas.model.db.residence.Residence
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoResidences(
    val residences: List<Residence> = emptyList()
) : DtoApi()
