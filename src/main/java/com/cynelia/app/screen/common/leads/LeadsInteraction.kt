/*
 * Defines the closed set of events the leads screen raises: navigation, list actions, search and
 * pagination. Being sealed, a when over it can cover each case without an else branch.
 */
package com.cynelia.app.screen.common.leads

import com.cynelia.app.models.leads.LeadListItem

sealed class LeadsInteraction {
    /* Navigation */
    data object GotoBack : LeadsInteraction()
    data object GotoAdd: LeadsInteraction()
    data class GotoDetails(val leadId: Int): LeadsInteraction()
    data class OpenProduct(val item: LeadListItem.ProductItem): LeadsInteraction()
    data class OpenRequest(val item: LeadListItem.RequestItem): LeadsInteraction()

    /**
     * Pairs the expand item with its lead's id, naming which lead the toggle applies to.
     */
    data class ToggleExpand(val item: LeadListItem.ExpandItem, val leadId: Int): LeadsInteraction()

    data object ScrollToTop: LeadsInteraction()
    data object DisplayFilters: LeadsInteraction()

    /* Search */
    data class OnSearchText(val text: String): LeadsInteraction()

    /* Pagination */
    data object OnTopReached: LeadsInteraction()
    data object OnBottomReached: LeadsInteraction()
    data object Refresh: LeadsInteraction()
    data object OnLeadFilterDismissed: LeadsInteraction()
}
