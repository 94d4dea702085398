package com.cynelia.app.screen.common.requests.detail

/**
 * Marks the classification as saved; the other state fields are copied unchanged.
 */
internal object RequestDetailControllerUpdateRequestClassificationClosure2x1 : (RequestDetailState) -> RequestDetailState {

    override fun invoke(state: RequestDetailState): RequestDetailState =
        state.copy(classificationSaved = true)
}
