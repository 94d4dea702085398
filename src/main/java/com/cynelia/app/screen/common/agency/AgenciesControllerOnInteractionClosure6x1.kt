/*
 * Reducer that stores the controller's communications result for an interaction's id in
 * contactCommunications.
 */
package com.cynelia.app.screen.common.agency

internal class AgenciesControllerOnInteractionClosure6x1(private val controller: AgenciesController, private val interaction: AgenciesInteraction) : (AgenciesState) -> AgenciesState {
    override fun invoke(state: AgenciesState): AgenciesState = state.copy(
        contactCommunications = controller.getAgencyCommunicationsUseCaseOld((interaction as AgenciesInteraction.OnContactCommunication).id),
    )
}
