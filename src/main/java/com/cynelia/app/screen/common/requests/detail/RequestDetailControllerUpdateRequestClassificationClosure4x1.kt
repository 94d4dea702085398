package com.cynelia.app.screen.common.requests.detail

/**
 * Hides the progress once saving the classification failed.
 */
internal object RequestDetailControllerUpdateRequestClassificationClosure4x1 : (RequestDetailState) -> RequestDetailState {

    override fun invoke(state: RequestDetailState): RequestDetailState =
        state.copy(loading = false)
}
