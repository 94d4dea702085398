/*
 * Marks a requests state as in progress by returning a copy with inProgress set to true.
 */
package com.cynelia.app.screen.common.requests

internal object RequestsControllerResetAndDisplayClosure1x1 : (RequestsState) -> RequestsState {
    override fun invoke(state: RequestsState): RequestsState {
        return state.copy(
            inProgress = true,
        )
    }

}
