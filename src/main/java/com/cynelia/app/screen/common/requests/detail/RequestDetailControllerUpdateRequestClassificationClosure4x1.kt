package com.cynelia.app.screen.common.requests.detail

/**
 * Clears the saved flag so the classification counts as not saved again.
 */
internal object RequestDetailControllerUpdateRequestClassificationClosure4x1 : (RequestDetailState) -> RequestDetailState {

    override fun invoke(state: RequestDetailState): RequestDetailState =
        state.copy(classificationSaved = false)
}
