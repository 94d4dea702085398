package com.cynelia.app.screen.common.leads.edition

/**
 * State reduction to enable the loading indicator.
 */
internal object LeadEditionControllerOnInteractionClosure2x1 : (LeadEditionState) -> LeadEditionState {
    /**
     * Only the loading flag changes; every other field is copied.
     */
    override fun invoke(state: LeadEditionState): LeadEditionState = state.copy(loading = true)
}
