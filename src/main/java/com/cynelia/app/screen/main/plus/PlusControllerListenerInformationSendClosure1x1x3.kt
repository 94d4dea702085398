/*
 * Builds a GotoLeads event with the default lead open type and the agency tab scope, keeping no
 * state.
 */
package com.cynelia.app.screen.main.plus

import com.cynelia.app.models.general.TabScope
import com.cynelia.app.models.leads.LeadOpenType

internal object PlusControllerListenerInformationSendClosure1x1x3: () -> PlusEvent {
    override fun invoke(): PlusEvent {
        return PlusEvent.GotoLeads(
            openType = LeadOpenType.DEFAULT,
            tabScope = TabScope.AGENCY,
        )
    }
}
