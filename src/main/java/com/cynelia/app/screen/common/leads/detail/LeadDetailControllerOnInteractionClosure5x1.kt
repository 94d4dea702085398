/*
 * Reducer that selects the Product tab from the state's tab list.
 */
package com.cynelia.app.screen.common.leads.detail

import com.cynelia.app.models.leads.detail.LeadDetailTabItem

internal object LeadDetailControllerOnInteractionClosure5x1 : (LeadDetailState) -> LeadDetailState {
    /**
     * Throws NoSuchElementException when the list has no Product item.
     */
    override operator fun invoke(state: LeadDetailState) = state.copy(
        currentTabItem = state.listTabItem.first { it is LeadDetailTabItem.Product }
    )
}
