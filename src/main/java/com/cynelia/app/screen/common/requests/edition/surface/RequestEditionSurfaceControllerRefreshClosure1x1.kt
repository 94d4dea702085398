/*
 * A state reducer that swaps in a new criteria list and clears the open dialog list.
 */
package com.cynelia.app.screen.common.requests.edition.surface

import com.cynelia.app.models.product.search.CriteriaBloc

internal class RequestEditionSurfaceControllerRefreshClosure1x1(
    private val newList: List<CriteriaBloc>
) : (RequestEditionSurfaceState) -> RequestEditionSurfaceState {

    override fun invoke(state: RequestEditionSurfaceState): RequestEditionSurfaceState {
        // copy keeps both labels and dialogListSelected as they were.
        return state.copy(
            list = newList,
            dialogList = null
        )
    }

}
