package com.cynelia.app.screen.common.leads.edition

/**
 * State reduction to clear the single choice dialog type when the modal closes.
 */
internal object LeadEditionControllerOnInteractionClosure12x1 : (LeadEditionState) -> LeadEditionState {
    /**
     * Only the dialog type is reset; dialogListSelected keeps its old value until the next open
     * overwrites it.
     */
    override fun invoke(state: LeadEditionState): LeadEditionState = state.copy(
        dialogList = null,
    )
}
