/*
 * Carries exactly one Lead as a DtoApi subclass serializable with kotlinx.serialization.
 */
package com.cynelia.app.datas.model.dto.lead

import com.cynelia.app.datas.model.db.lead.Lead
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoLead(
    val lead: Lead,
) : DtoApi()
