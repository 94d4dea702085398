/*
 * Stateless reducer that clears the communication options by setting them to null, keeping other
 * fields.
 */
package com.cynelia.app.screen.main.contact.detail.informations

internal object ContactInformationControllerOnInteractionClosure4x1 : (ContactInformationState) -> ContactInformationState {

    override fun invoke(state: ContactInformationState): ContactInformationState {
        return state.copy(contactCommunications = null)
    }

}
