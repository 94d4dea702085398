/*
 * State reducer that sets inProgress to true and copies the controller's current filter count into
 * nbFilters, keeping all other fields.
 */
package com.cynelia.app.screen.common.leads

class LeadsControllerResetAndDisplayClosure1x1(
    private val controller: LeadsController
    ) : (LeadsState) -> LeadsState {

    override fun invoke(state: LeadsState): LeadsState {
        return state.copy(
            inProgress = true,
            nbFilters = controller.nbFilters
        )
    }

}
