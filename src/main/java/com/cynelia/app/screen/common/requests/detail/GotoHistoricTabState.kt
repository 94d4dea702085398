/*
 * Returns a copy of the detail state whose current tab is the historic item; all other fields stay
 * unchanged.
 */
package com.cynelia.app.screen.common.requests.detail

import com.cynelia.app.models.request.detail.RequestDetailTabItem

internal object GotoHistoricTabState : (RequestDetailState) -> RequestDetailState {

    override fun invoke(state: RequestDetailState): RequestDetailState {
        // first throws if the tab list holds no Historic item.
        val item = state.listTabItem.first { it is RequestDetailTabItem.Historic }
        return state.copy(
            currentTabItem = item,
        )
    }
}
