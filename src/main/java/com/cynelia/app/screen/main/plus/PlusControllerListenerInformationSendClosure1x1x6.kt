/*
 * Builds a GotoUsers event with the default user open type and the agency tab scope, keeping no
 * state.
 */
package com.cynelia.app.screen.main.plus

import com.cynelia.app.models.general.TabScope
import com.cynelia.app.models.user.UserOpenType

internal object PlusControllerListenerInformationSendClosure1x1x6: () -> PlusEvent {
    override fun invoke(): PlusEvent {
        return PlusEvent.GotoUsers(
            openType = UserOpenType.DEFAULT,
            tabScope = TabScope.AGENCY,
        )
    }
}
