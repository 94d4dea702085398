/*
 * Holds the immutable data a product historic screen renders: its blocs, two text labels and a
 * loading flag.
 */
package com.cynelia.app.screen.main.products.detail.historic

import com.cynelia.app.models.general.bottomAction.BottomActionList
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.product.detail.historic.HistoricBloc

data class ProductHistoricState(
    val blocs: List<HistoricBloc>,
    val empty: String,
    val buttonAddLabel: String,
    val loading: Boolean,
    val contactCommunications: BottomActionList<ContactsCommunication>? = null
)
