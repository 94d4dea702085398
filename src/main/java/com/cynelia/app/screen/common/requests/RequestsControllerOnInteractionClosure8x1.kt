/*
 * Reducer that clears blocSort to null and leaves all other fields as they were.
 */
package com.cynelia.app.screen.common.requests

object RequestsControllerOnInteractionClosure8x1 : (RequestsState) -> RequestsState {

    override fun invoke(state: RequestsState): RequestsState {
        return state.copy(blocSort = null)
    }
}
