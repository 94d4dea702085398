package com.cynelia.app.screen.common.leads.edition

import com.cynelia.app.models.user.UserOpenType

/**
 * State reduction that sets the user open type to [UserOpenType.LEAD_EDIT].
 */
internal object LeadEditionControllerOnInteractionClosure3x1 : (LeadEditionState) -> LeadEditionState {
    /**
     * Marks the state as opened for lead editing, so later steps can tell this context apart.
     */
    override fun invoke(state: LeadEditionState): LeadEditionState = state.copy(
        displayUsers = UserOpenType.LEAD_EDIT,
    )
}
