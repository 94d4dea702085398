/*
 * Serializable DtoApi payload carrying a list of Lead records; a missing leads field decodes as
 * empty.
 */
package com.cynelia.app.datas.model.dto.lead

import com.cynelia.app.datas.model.db.lead.Lead
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoLeads(
    val leads: List<Lead> = emptyList()
) : DtoApi()
