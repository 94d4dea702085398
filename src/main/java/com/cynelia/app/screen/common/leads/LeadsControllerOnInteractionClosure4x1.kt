package com.cynelia.app.screen.common.leads

/**
 * Closes the filters; every other state field is kept as is.
 */
object LeadsControllerOnInteractionClosure4x1 : (LeadsState) -> LeadsState {
    override fun invoke(state: LeadsState): LeadsState {
        return state.copy(displayFilters = null)
    }
}
