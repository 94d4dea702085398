/*
 * Reducer that sets blocSort to null, removing the sort options bloc from state.
 */
package com.cynelia.app.screen.common.requests

object RequestsControllerOnInteractionClosure7x1 : (RequestsState) -> RequestsState {

    override fun invoke(state: RequestsState): RequestsState {
        return state.copy(blocSort = null)
    }
}
