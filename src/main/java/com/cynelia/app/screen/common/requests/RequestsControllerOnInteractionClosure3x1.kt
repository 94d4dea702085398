/*
 * Reducer that sets displayFilters to true and keeps every other state field as it was.
 */
package com.cynelia.app.screen.common.requests

/**
 * Opens the filter dialog.
 */
object RequestsControllerOnInteractionClosure3x1 : (RequestsState) -> RequestsState {

    override fun invoke(state: RequestsState): RequestsState {
        return state.copy(displayFilters = true)
    }
}
