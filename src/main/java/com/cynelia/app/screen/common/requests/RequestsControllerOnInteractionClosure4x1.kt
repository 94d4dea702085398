package com.cynelia.app.screen.common.requests

/**
 * Turns off the screen-wide loading flag.
 */
object RequestsControllerOnInteractionClosure4x1 : (RequestsState) -> RequestsState {

    override fun invoke(state: RequestsState): RequestsState {
        return state.copy(loading = false)
    }
}
