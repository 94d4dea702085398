/*
 * Makes the reminder tab current by returning a state copy that holds that item from the tab list.
 */
package com.cynelia.app.screen.common.requests.detail

import com.cynelia.app.models.request.detail.RequestDetailTabItem

internal object SelectReminderTabState : (RequestDetailState) -> RequestDetailState {

    override fun invoke(state: RequestDetailState): RequestDetailState {
        // first throws NoSuchElementException when the list has no Reminder item.
        val item = state.listTabItem.first { it is RequestDetailTabItem.Reminder }
        return state.copy(
            currentTabItem = item,
        )
    }
}
