/*
 * Reducer that opens the sort sheet: it builds a titled bottom-action bloc with four sort options,
 * fetching each label from the dictionary through the controller, and copies the controller's
 * current sort and order into the state.
 */
package com.cynelia.app.screen.common.requests

import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.BottomActionItem
import com.cynelia.app.models.general.bottomAction.RequestSort
import com.cynelia.app.storage.dictionary.Dictionary

class RequestsControllerOnInteractionClosure6x1(private val controller : RequestsController)
    : (RequestsState) -> RequestsState {

    override fun invoke(state:  RequestsState): RequestsState {
        // Options keep a fixed order: creation, update, crossing, last action. The one equal to
        // currentSort gets the value "selected" and the rest an empty string. With DATE_UPDATE,
        // for example, only the second item is marked, and a sort outside these four marks none.
        // Labels are looked up again on every call.
        return state.copy(
            blocSort = BottomActionBloc(
                title = controller.getDictionaryLabelUseCase(Dictionary.Labels.sort_by),
                listItems = listOf(BottomActionItem(value =
                    if (controller.currentSort == RequestSort.DATE_CREATION) "selected" else "",
                    label = controller.getDictionaryLabelUseCase(Dictionary.Labels.created_date),
                    type = RequestSort.DATE_CREATION
                ), BottomActionItem(value =
                    if (controller.currentSort == RequestSort.DATE_UPDATE) "selected" else "",
                    label = controller.getDictionaryLabelUseCase(Dictionary.Labels.updated_date),
                    type = RequestSort.DATE_UPDATE), BottomActionItem(value =
                        if (controller.currentSort == RequestSort.DATE_CROSSING) "selected" else "",
                    label = controller.getDictionaryLabelUseCase(Dictionary.Labels.matching_at),
                    type = RequestSort.DATE_CROSSING),
                    BottomActionItem(value =
                        if (controller.currentSort == RequestSort.DATE_LAST_ACTION) "selected" else "",
                        label = controller.getDictionaryLabelUseCase(Dictionary.Labels.last_action),
                        type = RequestSort.DATE_LAST_ACTION)
                )),
                displaySort = controller.currentSort,
                sortOrder = controller.currentOrder)
    }
}
