/*
 * Selects the first Extranet entry of listTabItem as the current tab; first throws
 * NoSuchElementException when the list holds none.
 */
package com.cynelia.app.screen.main.contact.detail

import com.cynelia.app.models.contact.ContactDetailTabItem

internal object ContactDetailControllerOnInteractionClosure1x11 : (ContactDetailState) -> ContactDetailState {
    override fun invoke(state: ContactDetailState): ContactDetailState {
        return state.copy(currentTabItem = state.listTabItem.first { it is ContactDetailTabItem.Extranet })
    }
}
