package com.cynelia.app.screen.common.agency

import com.cynelia.app.models.agency.AgencyList
import com.cynelia.app.models.agency.AgencyOpenType
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.ContactsCommunication

/**
 * The agency list screen; showFilters is set while the filter dialog is open and
 * contactCommunications while an agency's communication sheet is shown.
 */
data class AgenciesState(
    val screenLabel: String,
    val counter: String = "",
    val searchPlaceHolder: String,
    val agencies: List<AgencyList>,
    val inProgress: Boolean = false,
    val empty: String,
    val nbFilters: Int = 0,
    val showFilters: AgencyOpenType? = null,
    val contactCommunications: BottomActionBloc<ContactsCommunication>? = null,
)
