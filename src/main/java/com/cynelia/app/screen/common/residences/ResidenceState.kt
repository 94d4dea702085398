/*
 * Immutable UI state for a residence list: display labels, loaded items, pagination data, and a
 * progress flag that defaults to false.
 */
package com.cynelia.app.screen.common.residences

import com.cynelia.app.models.common.pagination.PaginationData
import com.cynelia.app.models.residence.ResidenceList

data class ResidenceState (
        val screenLabel: String,
        val counter: String,
        val searchPlaceHolder: String,
        val items: List<ResidenceList>,
        val empty: String,
        val inProgress: Boolean = false,
        val pagination: PaginationData
)
