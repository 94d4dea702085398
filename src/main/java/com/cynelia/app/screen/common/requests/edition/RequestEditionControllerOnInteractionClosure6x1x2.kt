package com.cynelia.app.screen.common.requests.edition

/** State update that clears the loading flag. */
internal object RequestEditionControllerOnInteractionClosure6x1x2 : (RequestEditionState) -> RequestEditionState {
    /**
     * Only loading changes; all other state fields are kept.
     */
    override fun invoke(state: RequestEditionState): RequestEditionState {
        return state.copy(
            loading = false
        )
    }
}
