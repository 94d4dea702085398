/*
 * Rebuilds the list from the controller and clears dialogList in the same copy, which closes the
 * single-choice dialog.
 */
package com.cynelia.app.screen.main.contact.filter

internal class ContactFilterControllerOnInteractionClosure1x9(private val controller: ContactFilterController) : (ContactFilterState) -> ContactFilterState {
    override fun invoke(state: ContactFilterState) = state.copy(list = controller.createListBlocs(), dialogList = null)
}
