/*
 * Reducer for a freshly loaded request list: it swaps in the given items, clears the loading flag,
 * and refreshes the counter, sort header label and pagination from the controller.
 */
package com.cynelia.app.screen.common.requests

import com.cynelia.app.models.request.RequestListItem
import com.cynelia.app.screen.ApplicationInjector
import com.cynelia.app.storage.dictionary.Dictionary

class RequestsControllerBindDataClosure2x1(private val controller : RequestsController,
                                              private val requestListItem : List<RequestListItem>)
    : (RequestsState) -> RequestsState {

    override fun invoke(state: RequestsState): RequestsState {
        // Controller values are read when the reducer runs, not when it is built.
        return state.copy(
            counter = ApplicationInjector.getCounter(controller.nbRequests),
            requests = requestListItem,
            inProgress = false,
            headerLabel = controller.getDictionaryLabelUseCase(Dictionary.Labels.sort),
            pagination = controller.pagination.data)
    }
}
