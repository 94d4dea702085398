/*
 * Holds one immutable snapshot of the lead information screen: its detail blocs, a loading flag
 * and an optional communication bloc.
 */
package com.cynelia.app.screen.common.leads.detail.information

import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.leads.detail.LeadDetailBloc

/**
 * Only `blocs` is required, so a new state starts not loading and has no communication bloc.
 */
data class LeadInformationState(
    val blocs: List<LeadDetailBloc>,
    val loading: Boolean = false,
    val leadCommunications: BottomActionBloc<ContactsCommunication>? = null
)
