/*
 * Reducer that stores the BottomActionList captured at construction into the state's
 * contactCommunications, keeping the other fields as they were.
 */
package com.cynelia.app.screen.common.requests.detail.information

import com.cynelia.app.models.general.bottomAction.BottomActionList
import com.cynelia.app.models.general.bottomAction.ContactsCommunication

internal class RequestInformationControllerOnInteractionClosure3x1(
    private val contactCommunications: BottomActionList<ContactsCommunication>,
) : (RequestInformationState) -> RequestInformationState {
    /**
     * Each call sets the same captured list, whatever the incoming state held.
     */
    override fun invoke(state: RequestInformationState): RequestInformationState {
        return state.copy(contactCommunications = contactCommunications)
    }
}
