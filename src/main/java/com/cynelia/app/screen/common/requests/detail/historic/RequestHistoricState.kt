/*
 * Immutable data class holding blocs, text labels and a loading flag; changes go through copy, and
 * contactCommunications defaults to null when left out.
 */
package com.cynelia.app.screen.common.requests.detail.historic

import com.cynelia.app.models.general.bottomAction.BottomActionList
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.product.detail.historic.HistoricBloc

data class RequestHistoricState(
    val blocs: List<HistoricBloc>,
    val empty: String,
    val buttonAddLabel: String,
    val loading: Boolean,
    val contactCommunications: BottomActionList<ContactsCommunication>? = null,
)
