/*
 * Screen state: the rows shown, the label shown when empty, and a progress flag.
 */
package com.cynelia.app.screen.common.residences.detail.residence

import com.cynelia.app.models.residence.ResidenceList

data class ResidenceAssociateState(
    val items: List<ResidenceList>,
    val empty: String,
    val inProgress: Boolean = false
)
