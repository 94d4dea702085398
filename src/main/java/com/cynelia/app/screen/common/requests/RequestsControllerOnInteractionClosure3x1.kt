package com.cynelia.app.screen.common.requests

/**
 * Turns on the screen-wide loading flag, which is separate from loadingList.
 */
object RequestsControllerOnInteractionClosure3x1 : (RequestsState) -> RequestsState {

    override fun invoke(state: RequestsState): RequestsState {
        return state.copy(loading = true)
    }
}
