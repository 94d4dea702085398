package com.cynelia.app.screen.common.requests.detail

/**
 * Clears only the classification sheet and leaves the other state fields as they are.
 */
object RequestDetailResetState : (RequestDetailState) -> RequestDetailState {

    override fun invoke(state: RequestDetailState): RequestDetailState {
        return state.copy(bottomClassification = null)
    }
}
