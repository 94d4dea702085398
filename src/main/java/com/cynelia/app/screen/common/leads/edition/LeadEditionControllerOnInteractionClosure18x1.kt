package com.cynelia.app.screen.common.leads.edition

/**
 * State reduction to clear the address dialog.
 */
internal object LeadEditionControllerOnInteractionClosure18x1 : (LeadEditionState) -> LeadEditionState {
    /**
     * Setting dialogAddressItem to null closes the address dialog.
     */
    override fun invoke(state: LeadEditionState): LeadEditionState = state.copy(
        dialogAddressItem = null,
    )
}
