/*
 * Reducer that builds the communication actions for the interaction's id and stores them in
 * contactCommunications. It must receive an OnContactCommunication interaction, or the cast
 * throws.
 */
package com.cynelia.app.screen.main.home.calendar

import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.general.bottomAction.BottomActionList

internal class CalendarsControllerOnInteractionClosure7x1(
    private val interaction: CalendarsInteraction,
    private val controller: CalendarsController,
) :
    (CalendarsState) -> CalendarsState {
    override fun invoke(state: CalendarsState): CalendarsState {
        val data = interaction as CalendarsInteraction.OnContactCommunication
        val bottomActions = if (data.isUser) {
            val c =
                controller.getUserCommunicationsUseCaseOld.invoke(data.id)
            // The user use case yields a single bloc, so it is wrapped in a one-element list
            // titled after that bloc.
            BottomActionList(title = c.title, blocs = listOf(c))
        } else {
            controller.getContactCommunicationsUseCase.invoke(data.id, ContactOpenType.DEFAULT)
        }

        return state.copy(contactCommunications = bottomActions)
    }
}
