/*
 * Returns a copy of the state with the first Associate entry of listTabItem selected. Throws
 * NoSuchElementException if the list holds none.
 */
package com.cynelia.app.screen.common.residences.detail

import com.cynelia.app.models.residence.ResidenceDetailTabItem

object ResidenceDetailControllerOnInteractionClosure1x5 : (ResidenceDetailState) -> ResidenceDetailState {
    override fun invoke(state: ResidenceDetailState): ResidenceDetailState {
        return state.copy(
            currentTabItem = state.listTabItem.first {
                it is ResidenceDetailTabItem.Associate
            }
        )
    }
}
