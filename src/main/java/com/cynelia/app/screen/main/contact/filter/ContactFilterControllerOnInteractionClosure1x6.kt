/*
 * Replaces the list with the controller's freshly built one and changes no other state field.
 */
package com.cynelia.app.screen.main.contact.filter

internal class ContactFilterControllerOnInteractionClosure1x6(private val controller: ContactFilterController) : (ContactFilterState) -> ContactFilterState {
    override fun invoke(state: ContactFilterState) = state.copy(list = controller.createListBlocs())
}
