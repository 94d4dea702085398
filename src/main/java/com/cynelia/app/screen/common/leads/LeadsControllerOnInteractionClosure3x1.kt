package com.cynelia.app.screen.common.leads

/**
 * Copies the controller's current openType into state, leaving every other field unchanged.
 */
class LeadsControllerOnInteractionClosure3x1(private val controller: LeadsController) : (LeadsState) -> LeadsState {
    override fun invoke(state: LeadsState): LeadsState {
        return state.copy(openType = controller.openType)
    }
}
