/*
 * State reducer that loads the communications for the contact id in an interaction and sets them
 * on the state, using the default open type.
 */
package com.cynelia.app.screen.main.contact.detail.historic

import com.cynelia.app.models.contact.ContactOpenType

internal class ContactHistoricControllerOnInteractionClosure1x1(
    private val controller: ContactHistoricController,
    private val interaction: ContactHistoricInteraction
) : (ContactHistoricState) -> ContactHistoricState {
    override fun invoke(state: ContactHistoricState): ContactHistoricState {
        // Valid only for an OnContactCommunication interaction; any other subtype makes the cast
        // throw ClassCastException.
        return state.copy(
            contactCommunications = controller.getContactCommunicationsUseCase(
                (interaction as ContactHistoricInteraction.OnContactCommunication).id,
                ContactOpenType.DEFAULT
            )
        )
    }
}
