/*
 * Reducer run after a filter change: it sets the loading flag and copies the controller's current
 * filter count, leaving the request list untouched.
 */
package com.cynelia.app.screen.common.requests

class RequestsControllerOnFilterUpdatedClosure1x1(private val controller :
                             RequestsController) : (RequestsState) -> RequestsState {

    override fun invoke(state: RequestsState): RequestsState {
        return state.copy(inProgress = true, nbFilters = controller.nbFilters)
    }
}
