/*
 * Builds a GotoAgencies event with the default agency open type; no tab scope is passed.
 */
package com.cynelia.app.screen.main.plus

import com.cynelia.app.models.agency.AgencyOpenType

internal object PlusControllerListenerInformationSendClosure1x1x5: () -> PlusEvent {
    override fun invoke(): PlusEvent {
        return PlusEvent.GotoAgencies(
            openType = AgencyOpenType.DEFAULT
        )
    }
}
