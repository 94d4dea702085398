package com.cynelia.app.screen.common.leads.edition

/**
 * State reduction to dismiss the active calendar modal.
 */
internal object LeadEditionControllerOnInteractionClosure8x1 : (LeadEditionState) -> LeadEditionState {
    override fun invoke(state: LeadEditionState): LeadEditionState = state.copy(
        calendarDate = null,
    )
}
