package com.cynelia.app.screen.common.leads.edition

/**
 * State reduction to disable the loading indicator.
 */
internal object LeadEditionControllerOnInteractionClosure2x3 : (LeadEditionState) -> LeadEditionState {
    /**
     * Turns loading off and leaves every other field as it was.
     */
    override fun invoke(state: LeadEditionState): LeadEditionState = state.copy(loading = false)
}
