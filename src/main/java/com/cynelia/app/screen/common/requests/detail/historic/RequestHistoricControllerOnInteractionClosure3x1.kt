/*
 * State reducer for a contact-communication interaction: it stores the result of the controller's
 * getContactCommunicationsUseCase, called with the interaction's id and the DEFAULT open type, in
 * contactCommunications.
 */
package com.cynelia.app.screen.common.requests.detail.historic

import com.cynelia.app.models.contact.ContactOpenType

class RequestHistoricControllerOnInteractionClosure3x1(
    private val controller: RequestHistoricController,
    private val interaction: RequestHistoricInteraction
) : (RequestHistoricState) -> RequestHistoricState {
    override fun invoke(state: RequestHistoricState): RequestHistoricState {
        // The use case is called again each time this reducer is applied.
        return state.copy(
            contactCommunications = controller.getContactCommunicationsUseCase
                .invoke(
                    id = (interaction as RequestHistoricInteraction.OnContactCommunication).id,
                    openType = ContactOpenType.DEFAULT
                ),
        )
    }
}
