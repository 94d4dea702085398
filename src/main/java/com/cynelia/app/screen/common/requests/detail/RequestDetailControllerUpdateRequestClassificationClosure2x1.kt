package com.cynelia.app.screen.common.requests.detail

/**
 * Shows the progress while the classification is saved; the other state fields are copied unchanged.
 */
internal object RequestDetailControllerUpdateRequestClassificationClosure2x1 : (RequestDetailState) -> RequestDetailState {

    override fun invoke(state: RequestDetailState): RequestDetailState =
        state.copy(loading = true)
}
