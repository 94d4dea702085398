/*
 * Replaces the list with a fresh build from the controller and clears dialogListMulti, so no
 * multi-choice dialog stays set.
 */
package com.cynelia.app.screen.main.contact.filter

internal class ContactFilterControllerOnInteractionClosure1x14(private val controller: ContactFilterController) : (ContactFilterState) -> ContactFilterState {
    override fun invoke(state: ContactFilterState) = state.copy(list = controller.createListBlocs(), dialogListMulti = null)
}
