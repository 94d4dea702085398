/*
 * Reducer that replaces leadCommunications with the use case's result for the controller's
 * customer and the interaction's communication type; all other fields are copied.
 */
package com.cynelia.app.screen.common.leads.detail.information

internal class LeadInformationControllerOnInteractionClosure7x1(
    private val controller: LeadInformationController,
    private val interaction: LeadInformationInteraction
) : (LeadInformationState) -> LeadInformationState {

    /**
     * The use case runs on every call, and an interaction that is not OnContactCommunication
     * throws ClassCastException.
     */
    override fun invoke(state: LeadInformationState) = state.copy(
        leadCommunications = controller.getLeadContactCommunicationsUseCase.invoke(
            controller.customer,
            (interaction as LeadInformationInteraction.OnContactCommunication).type
        )
    )
}
