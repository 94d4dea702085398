/*
 * Immutable screen state for a request's information view: request id, detail blocs, optional
 * contact actions and a loading flag.
 */
package com.cynelia.app.screen.common.requests.detail.information

import com.cynelia.app.models.general.bottomAction.BottomActionList
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.request.detail.RequestDetailBloc

/**
 * Only id and blocs are required; contactCommunications stays null and loading false unless a
 * caller sets them.
 */
data class RequestInformationState(
    val id: Int,
    val blocs: List<RequestDetailBloc>,
    val contactCommunications: BottomActionList<ContactsCommunication>? = null,
    val loading: Boolean = false,
)
