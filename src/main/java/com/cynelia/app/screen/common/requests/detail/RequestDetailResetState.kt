package com.cynelia.app.screen.common.requests.detail

/**
 * Clears only statusItemId and leaves the other state fields as they are.
 */
object RequestDetailResetState : (RequestDetailState) -> RequestDetailState {

    override fun invoke(state: RequestDetailState): RequestDetailState {
        return state.copy(statusItemId = null)
    }
}
