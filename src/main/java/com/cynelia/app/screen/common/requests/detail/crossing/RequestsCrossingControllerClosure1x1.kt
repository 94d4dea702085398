package com.cynelia.app.screen.common.requests.detail.crossing

/**
 * Clears the loading flag of the [RequestCrossingState]
 */
internal object RequestsCrossingControllerClosure1x1 : (RequestCrossingState) -> RequestCrossingState {
    /**
     * Only the loading flag changes; every other field of the state is copied as it is.
     */
    override fun invoke(state: RequestCrossingState): RequestCrossingState =
        state.copy(
            loading = false
        )
}
