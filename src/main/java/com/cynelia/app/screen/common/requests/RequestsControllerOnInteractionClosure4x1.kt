/*
 * Reducer that sets displayFilters to false; all other state fields are carried over unchanged.
 */
package com.cynelia.app.screen.common.requests

/**
 * Closes the filter dialog.
 */
object RequestsControllerOnInteractionClosure4x1 : (RequestsState) -> RequestsState {

    override fun invoke(state: RequestsState): RequestsState {
        return state.copy(displayFilters = false)
    }
}
