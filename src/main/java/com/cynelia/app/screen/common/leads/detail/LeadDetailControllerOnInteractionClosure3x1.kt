/*
 * Reducer that selects the Information tab from the state's tab list.
 */
package com.cynelia.app.screen.common.leads.detail

import com.cynelia.app.models.leads.detail.LeadDetailTabItem

internal object LeadDetailControllerOnInteractionClosure3x1 : (LeadDetailState) -> LeadDetailState {
    /**
     * Throws NoSuchElementException when the list has no Information item.
     */
    override operator fun invoke(state: LeadDetailState) = state.copy(
        currentTabItem = state.listTabItem.first { it is LeadDetailTabItem.Information }
    )
}
