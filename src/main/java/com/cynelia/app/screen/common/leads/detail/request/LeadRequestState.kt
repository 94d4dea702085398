/*
 * Immutable view state with the blocs to show, an empty text and a loading flag that starts false.
 */
package com.cynelia.app.screen.common.leads.detail.request

import com.cynelia.app.models.leads.detail.LeadDetailBloc

data class LeadRequestState(
    val blocs: List<LeadDetailBloc>,
    val empty: String,
    val loading: Boolean = false,
)
