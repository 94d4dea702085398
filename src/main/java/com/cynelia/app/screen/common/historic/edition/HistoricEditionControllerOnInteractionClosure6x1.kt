/*
 * Takes no state and returns a new OpenUserList event with the HISTORIC_EDIT open type on each
 * call.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.user.UserOpenType

internal object HistoricEditionControllerOnInteractionClosure6x1 : () -> HistoricEditionEvent {
    override fun invoke(): HistoricEditionEvent =
        HistoricEditionEvent.OpenUserList(UserOpenType.HISTORIC_EDIT)
}
