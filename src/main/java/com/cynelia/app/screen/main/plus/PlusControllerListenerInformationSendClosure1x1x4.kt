/*
 * Builds a GotoRequests event with the default request list type and the agency tab scope; the
 * object keeps no state.
 */
package com.cynelia.app.screen.main.plus

import com.cynelia.app.models.general.TabScope
import com.cynelia.app.models.request.RequestListType

internal object PlusControllerListenerInformationSendClosure1x1x4: () -> PlusEvent {
    override fun invoke(): PlusEvent {
        return PlusEvent.GotoRequests(
            openType = RequestListType.DEFAULT,
            tabScope = TabScope.AGENCY,
        )
    }
}
