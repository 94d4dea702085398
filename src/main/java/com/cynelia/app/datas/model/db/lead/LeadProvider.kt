package com.cynelia.app.datas.model.db.lead

import kotlinx.serialization.Serializable

/**
 * The portal or site a lead came from.
 */
@Serializable
data class LeadProvider(
    val id: Int,
    val name: String? = null,
)
