/*
 * State reducer that sets contactCommunications to null and copies every other field of the state
 * unchanged.
 */
package com.cynelia.app.screen.common.requests.detail.information

internal object RequestInformationControllerOnInteractionClosure2x1 : (RequestInformationState) -> RequestInformationState {
    override fun invoke(state: RequestInformationState): RequestInformationState {
        return state.copy(contactCommunications = null)
    }
}
