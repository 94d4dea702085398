/*
 * Reducer that fills the sheet field with the controller's data for the contact id the interaction
 * carries.
 */
package com.cynelia.app.screen.main.contact

internal class ContactsControllerOnInteractionClosure7x1(
    private val controller: ContactsController,
    private val interaction: ContactsInteraction
) : (ContactsState) -> ContactsState {
    override fun invoke(state: ContactsState): ContactsState {
        // The cast throws ClassCastException for any other interaction subtype, so this must only
        // be built for OnContactCommunication.
        return state.copy(
            sheet = controller.getData((interaction as ContactsInteraction.OnContactCommunication).id),
        )
    }
}
