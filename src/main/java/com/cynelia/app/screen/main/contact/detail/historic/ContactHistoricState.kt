/*
 * Holds what the contact historic screen shows: its blocs, the empty-state and add-button texts,
 * and an optional list of contact communications that defaults to null.
 */
package com.cynelia.app.screen.main.contact.detail.historic

import com.cynelia.app.models.general.bottomAction.BottomActionList
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.product.detail.historic.HistoricBloc

data class ContactHistoricState(
    val blocs: List<HistoricBloc> = emptyList(),
    val empty: String,
    val buttonAddLabel: String,
    val contactCommunications: BottomActionList<ContactsCommunication>? = null
)
