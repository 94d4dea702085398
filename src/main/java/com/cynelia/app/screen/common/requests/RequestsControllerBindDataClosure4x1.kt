/*
 * Reducer that swaps in the captured request list and takes the controller's pagination as it
 * stands when invoked; all other state fields carry over unchanged.
 */
package com.cynelia.app.screen.common.requests

import com.cynelia.app.models.request.RequestListItem

class RequestsControllerBindDataClosure4x1(private val newListState : List<RequestListItem>,
                               private val controller: RequestsController)
    : (RequestsState) -> RequestsState {

    override fun invoke(state: RequestsState): RequestsState {
        return state.copy(requests = newListState, pagination = controller.pagination.data)
    }
}
