/*
 * Holds one snapshot of the leads screen: labels, list blocs, progress, empty text, filter display
 * and pagination.
 */
package com.cynelia.app.screen.common.leads

import com.cynelia.app.models.common.pagination.PaginationData
import com.cynelia.app.models.leads.LeadListBloc
import com.cynelia.app.models.leads.LeadOpenType

/**
 * Callers must pass the six fields without defaults; the rest start with no progress and no
 * filters.
 */
data class LeadsState(
    val screenLabel: String,
    val counter: String,
    val searchPlaceHolder: String,

    val items: List<LeadListBloc>,
    val inProgress: Boolean = false,
    val empty: String,

    val displayFilters: LeadOpenType? = null,
    val nbFilters: Int = 0,

    val pagination: PaginationData
)
