/*
 * Reducer run after a contact update: takes the id from the controller's contact and rebuilds the
 * bloc list through the controller.
 */
package com.cynelia.app.screen.main.contact.detail.informations

internal class ContactInformationControllerOnContactUpdatedClosure1x1(
    private val controller: ContactInformationController
) : (ContactInformationState) -> ContactInformationState {

    override fun invoke(state: ContactInformationState): ContactInformationState {
        return state.copy(
            id = controller.contact.id,
            listBlocs = controller.createListBlocs()
        )
    }
}
