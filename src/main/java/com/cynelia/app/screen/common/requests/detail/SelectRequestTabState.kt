/*
 * Makes the request tab current by returning a state copy that holds that item from the tab list.
 */
package com.cynelia.app.screen.common.requests.detail

import com.cynelia.app.models.request.detail.RequestDetailTabItem

internal object SelectRequestTabState : (RequestDetailState) -> RequestDetailState {

    override fun invoke(state: RequestDetailState): RequestDetailState {
        // Request here is the tab item type; first throws NoSuchElementException when no such item
        // exists.
        val item = state.listTabItem.first { it is RequestDetailTabItem.Request }
        return state.copy(
            currentTabItem = item,
        )
    }
}
