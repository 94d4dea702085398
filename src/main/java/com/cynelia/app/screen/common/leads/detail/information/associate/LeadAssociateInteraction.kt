/*
 * The three user actions handled as a closed set of cases.
 */
package com.cynelia.app.screen.common.leads.detail.information.associate

sealed class LeadAssociateInteraction {
    /**
     * Carries the id of the contact to associate.
     */
    data class Associate(val contactId: Int) : LeadAssociateInteraction()
    data object CreateContact : LeadAssociateInteraction()
    data object Close : LeadAssociateInteraction()
}
