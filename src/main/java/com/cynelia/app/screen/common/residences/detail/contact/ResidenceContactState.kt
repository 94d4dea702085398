/*
 * Immutable state for the residence contact screen; changes come through copy with new values.
 */
package com.cynelia.app.screen.common.residences.detail.contact

import com.cynelia.app.models.general.bottomAction.BottomActionList
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.residence.detail.ResidenceContactSection

/**
 * Only contacts and empty are required; a new state starts with inProgress false and no
 * communication list.
 */
data class ResidenceContactState(
    val contacts: List<ResidenceContactSection>,
    val empty: String,
    val inProgress: Boolean = false,
    val contactCommunications: BottomActionList<ContactsCommunication>? = null,
)
