/*
 * Reducer that replaces the request list with the captured one and re-reads pagination from the
 * controller at run time; every other field, inProgress included, stays unchanged.
 */
package com.cynelia.app.screen.common.requests

import com.cynelia.app.models.request.RequestListItem

class RequestsControllerBindDataClosure3x1(private val newListState : List<RequestListItem>,
                               private val controller: RequestsController)
    : (RequestsState) -> RequestsState {

    override fun invoke(state: RequestsState): RequestsState {
        return state.copy(requests = newListState, pagination = controller.pagination.data)
    }
}
