/*
 * Reducer that only sets inProgress to true; the request list is left as it was.
 */
package com.cynelia.app.screen.common.requests

object RequestsControllerOnInteractionClosure9x1x1 : (RequestsState) -> RequestsState {

    override fun invoke(state: RequestsState): RequestsState {
        return state.copy(inProgress = true)
    }
}
