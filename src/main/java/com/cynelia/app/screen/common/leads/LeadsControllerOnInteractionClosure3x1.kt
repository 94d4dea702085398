package com.cynelia.app.screen.common.leads

/**
 * Opens the filters of the controller's list type, leaving every other field unchanged.
 */
class LeadsControllerOnInteractionClosure3x1(private val controller: LeadsController) : (LeadsState) -> LeadsState {
    override fun invoke(state: LeadsState): LeadsState {
        return state.copy(displayFilters = controller.openType)
    }
}
