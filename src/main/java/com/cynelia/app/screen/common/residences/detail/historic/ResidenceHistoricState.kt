/*
 * Holds the historic screen's data as one immutable value: history blocs, texts for the empty case
 * and the add button, a loading flag, and optional contact choices that default to null.
 */
package com.cynelia.app.screen.common.residences.detail.historic

import com.cynelia.app.models.general.bottomAction.BottomActionList
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.product.detail.historic.HistoricBloc

data class ResidenceHistoricState(
    val blocs: List<HistoricBloc>,
    val empty: String,
    val buttonAddLabel: String,
    val loading: Boolean,
    val contactCommunications: BottomActionList<ContactsCommunication>? = null,
)
