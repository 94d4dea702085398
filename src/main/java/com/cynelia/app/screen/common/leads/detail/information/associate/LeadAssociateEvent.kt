/*
 * Two outcomes: going back, or opening contact creation for a given lead id.
 */
package com.cynelia.app.screen.common.leads.detail.information.associate

sealed class LeadAssociateEvent {
    data object GotoBack : LeadAssociateEvent()
    data class OpenCreateContact(val leadId: Int) : LeadAssociateEvent()
}
