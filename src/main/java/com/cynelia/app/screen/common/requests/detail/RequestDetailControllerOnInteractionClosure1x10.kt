/*
 * State reducer that makes the first Update tab in listTabItem the current tab. The call to first
 * throws NoSuchElementException when the list holds no Update item.
 */
package com.cynelia.app.screen.common.requests.detail

import com.cynelia.app.models.request.detail.RequestDetailTabItem

object RequestDetailControllerOnInteractionClosure1x10 : (RequestDetailState) -> RequestDetailState {

    override fun invoke(state: RequestDetailState): RequestDetailState {
        return state.copy(
            currentTabItem = state
                .listTabItem
                .first { item -> item is RequestDetailTabItem.Update }
        )
    }
}
