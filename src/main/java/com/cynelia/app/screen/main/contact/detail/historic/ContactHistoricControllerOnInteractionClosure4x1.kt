/*
 * Stateless reducer that clears the state's contact communications by setting them to null.
 */
package com.cynelia.app.screen.main.contact.detail.historic

internal object ContactHistoricControllerOnInteractionClosure4x1 : (ContactHistoricState) -> ContactHistoricState {
    override fun invoke(state: ContactHistoricState): ContactHistoricState = state.copy(contactCommunications = null)
}
