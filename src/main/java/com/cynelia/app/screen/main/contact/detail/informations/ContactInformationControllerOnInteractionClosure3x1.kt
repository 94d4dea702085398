/*
 * State reducer that fills the communication options for a tapped communication entry, computed by
 * the controller's use case from the interaction's type, title and number and whether WhatsApp is
 * installed.
 */
package com.cynelia.app.screen.main.contact.detail.informations

internal class ContactInformationControllerOnInteractionClosure3x1(
    private val controller: ContactInformationController,
    private val interaction: ContactInformationInteraction
) : (ContactInformationState) -> ContactInformationState {

    override fun invoke(state: ContactInformationState): ContactInformationState {
        // The interaction must be OnCommunication, otherwise each cast throws.
        return state.copy(
            contactCommunications = controller.getContactDetailCommunicationsUseCase.invoke(
                (interaction as ContactInformationInteraction.OnCommunication).type,
                (interaction as ContactInformationInteraction.OnCommunication).title,
                (interaction as ContactInformationInteraction.OnCommunication).number,
                controller.isWhatsAppInstalled,
            )
        )
    }

}
