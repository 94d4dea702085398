/*
 * Holds lead counts decoded by kotlinx.serialization from JSON, mapping each snake_case key to a
 * nullable Int property.
 */
package com.cynelia.app.datas.model.dto.lead

import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every count defaults to null, so a key missing from the JSON decodes without error, and callers
 * must tell null apart from 0.
 */
@Serializable
data class DtoLeadCount(
    @SerialName("total_lead_to_affect") val totalLeadToAffect: Int? = null,
    @SerialName("total_lead_pending") val totalLeadPending: Int? = null,
    @SerialName("total_user_items") val totalUserItems: Int? = null,
    @SerialName("total_user_lead_to_affect") val totalUserLeadToAffect: Int? = null,
    @SerialName("total_user_lead_pending") val totalUserLeadPending: Int? = null,
    @SerialName("total_user_pending_opinion") val totalUserPendingOpinion: Int? = null,
) : DtoApi()
