/*
 * Makes the Historic tab current by copying the state with that tab selected.
 */
package com.cynelia.app.screen.main.contact.detail

import com.cynelia.app.models.contact.ContactDetailTabItem

object ContactDetailControllerOnInteractionClosure1x10 : (ContactDetailState) -> ContactDetailState {
    override fun invoke(state:ContactDetailState):ContactDetailState {
        // first throws NoSuchElementException if no Historic tab exists; lists built by
        // getListItems always contain one.
        val item = state.listTabItem.first { it is ContactDetailTabItem.Historic }

        return state.copy(
            currentTabItem = item
        )
    }
}
