package com.cynelia.app.screen.common.requests.edition

/** State update that flips the screen into "loading" mode. */
internal object RequestEditionControllerOnInteractionClosure2x1 : (RequestEditionState) -> RequestEditionState {
    /**
     * Only loading changes. The matching update that sets it back to false must run after the
     * work finishes.
     */
    override fun invoke(state: RequestEditionState): RequestEditionState {
        return state.copy(
            loading = true
        )
    }
}
