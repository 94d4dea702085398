/*
 * Lists the events this edition code can emit: a close, or a request to open a user, co-agency,
 * product or contact list. Each list event carries the open type to use, and the sealed hierarchy
 * lets a when cover all cases.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.models.user.UserOpenType

sealed class HistoricEditionEvent {
    data object Close: HistoricEditionEvent()
    data class OpenUserList(val openType: UserOpenType): HistoricEditionEvent()
    data class OpenCoagencyList(val type: ContactOpenType): HistoricEditionEvent()
    data class DisplayProductList(val type: ProductOpenType): HistoricEditionEvent()
    data class DisplayContactList(val type: ContactOpenType): HistoricEditionEvent()
}
