/*
 * Navigation outcomes: going back, or opening edition for one lead.
 */
package com.cynelia.app.screen.common.leads.detail

sealed class LeadDetailEvent {

    data object GotoBack : LeadDetailEvent()
    data class GotoEdition(
        val leadId: Int
    ) : LeadDetailEvent()

}
