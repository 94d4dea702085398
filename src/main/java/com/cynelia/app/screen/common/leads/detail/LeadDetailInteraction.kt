/*
 * User actions on the lead detail screen: going back, editing, copying the contact, and choosing
 * one of three tabs.
 */
package com.cynelia.app.screen.common.leads.detail

sealed class LeadDetailInteraction {

    data object GoBack : LeadDetailInteraction()
    data object OnEditRequest : LeadDetailInteraction()
    data object OnContactCopy : LeadDetailInteraction()
    data object OnTabRequest : LeadDetailInteraction()
    data object OnTabProduct : LeadDetailInteraction()
    data object OnTabInformation : LeadDetailInteraction()

}
