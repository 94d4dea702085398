/*
 * Builds a GotoResidences event with the default residence open type; no tab scope is passed.
 */
package com.cynelia.app.screen.main.plus

import com.cynelia.app.models.residence.ResidenceOpenType

internal object PlusControllerListenerInformationSendClosure1x1x7: () -> PlusEvent {
    override fun invoke(): PlusEvent {
        return PlusEvent.GotoResidences(
            openType = ResidenceOpenType.DEFAULT,
        )
    }
}
