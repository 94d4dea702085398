/*
 * Stateless factory for the event that opens the user list in request-edit mode, limited to the
 * agency tab scope.
 */
package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.models.general.TabScope
import com.cynelia.app.models.user.UserOpenType

internal object RequestEditionControllerOnInteractionClosure7x1 : () -> RequestEditionEvent {

    override fun invoke(): RequestEditionEvent = RequestEditionEvent.OpenUserList(
        openType = UserOpenType.REQUEST_EDIT,
        tabScope = TabScope.AGENCY
    )
}
