package com.cynelia.app.screen.common.leads.edition

/**
 * State reduction that clears the user open type.
 */
internal object LeadEditionControllerOnInteractionClosure4x1 : (LeadEditionState) -> LeadEditionState {
    /**
     * A null displayUsers means no user screen is open from here.
     */
    override fun invoke(state: LeadEditionState): LeadEditionState = state.copy(
        displayUsers = null,
    )
}
