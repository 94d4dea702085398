package com.cynelia.app.screen.common.requests.edition

/** State update that closes the single-value dialog-list picker. */
internal object RequestEditionControllerOnInteractionClosure14x1 : (RequestEditionState) -> RequestEditionState {
    /**
     * A null dialogList closes the picker. dialogListSelected and dialogListDisabled keep their last contents
     * until the next open overwrites them.
     */
    override fun invoke(requestEditionState: RequestEditionState): RequestEditionState {
        return requestEditionState.copy(
            dialogList = null
        )
    }
}
