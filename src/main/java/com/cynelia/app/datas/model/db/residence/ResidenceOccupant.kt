package com.cynelia.app.datas.model.db.residence

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A person linked to a residence (occupant, syndic...): typeId is the "occupant" catalog entry and
 * contactId the stored contact, when there is one.
 */
@Serializable
data class ResidenceOccupant(
    val id: Int = -1,
    @SerialName("type_id")
    val typeId: Int? = null,
    @SerialName("contact_id")
    val contactId: Int? = null,
)
