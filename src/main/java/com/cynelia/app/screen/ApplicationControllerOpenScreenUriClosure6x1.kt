/*
 * Builds the event that opens the lead list with the default open type each time it is invoked.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.leads.LeadOpenType

internal object ApplicationControllerOpenScreenUriClosure6x1 : () -> ApplicationEvent {
    override fun invoke(): ApplicationEvent {
        return ApplicationEvent.OpenLeadList(LeadOpenType.DEFAULT)
    }

}
