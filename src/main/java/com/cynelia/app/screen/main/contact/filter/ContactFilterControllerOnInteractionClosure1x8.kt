/*
 * Sets dialogList to null, which closes the single-choice dialog without rebuilding the list.
 */
package com.cynelia.app.screen.main.contact.filter

internal object ContactFilterControllerOnInteractionClosure1x8 : (ContactFilterState) -> ContactFilterState {
    override fun invoke(state: ContactFilterState) = state.copy(dialogList = null)
}
