/*
 * Closed set of request-edition events, so a `when` over them can be exhaustive. `Close` and
 * `ReturnToLeadDetail` carry no data, while the list events carry their open mode.
 */
package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.general.TabScope
import com.cynelia.app.models.user.UserOpenType

sealed class RequestEditionEvent {
    data object Close : RequestEditionEvent()
    data class OpenUserList(val openType: UserOpenType, val tabScope: TabScope) : RequestEditionEvent()
    data class OpenContactList(val openType: ContactOpenType) : RequestEditionEvent()
    data object ReturnToLeadDetail : RequestEditionEvent()
}
