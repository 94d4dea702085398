/*
 * Ends a fetch by clearing the loading flag and blanking the counter, leaving every other state
 * field unchanged.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

internal object RequestsCrossingControllerFetchCrossingsClosure2 : (RequestCrossingState) -> RequestCrossingState {
    override fun invoke(state: RequestCrossingState): RequestCrossingState {
        return state.copy(
            loading = false,
            counter = ""
        )
    }
}
