package com.cynelia.app.screen.common.requests.detail

import com.cynelia.app.models.request.detail.RequestAction
import com.cynelia.app.models.request.detail.RequestContact
import com.cynelia.app.models.request.detail.RequestCrossings
import com.cynelia.app.models.request.detail.RequestLastAction
import com.cynelia.app.screen.common.injectors.RequestInjector
import com.cynelia.app.storage.dictionary.Dictionary

class RequestDetailControllerBindDataClosure3(
    private val requestContact: RequestContact,
    private val controller: RequestDetailController,
    private val counterCompanyAll: Int,
    private val counterColor: CrossingColor
) : (RequestDetailState) -> RequestDetailState {

    /**
     * Applied as a state reducer, so it replaces the whole header block of the state in one copy.
     */
    override fun invoke(state: RequestDetailState): RequestDetailState {
        return state.copy(
            requestContact = requestContact,
            request = "#${controller.request.id}",
            requestId = controller.request.id.toString(),
            requestClassification = controller.getClassification(controller.request),
            requestStatus = RequestInjector.getRequestStatus(controller.request),
            requestCrossings = RequestCrossings(
                label = controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.matching).uppercase(),
                crossings = "${controller.request.crossing?.toDo} + $counterCompanyAll"
            ),
            requestCrossingColor = counterColor,
            requestLastAction = RequestLastAction(
                label = controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.last_action).uppercase(),
                date = controller.formatDate(controller.request.lastActionAt)
            ),
            requestAction = RequestAction(
                label = controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.actions).uppercase(),
                action = controller.request.histories.size.toString()
            ),
            isEditable = controller.isEditable,
            isHistorical = controller.requestHistoricController.listHistoric.isNotEmpty(),
            statusItemId = null,
            isLoading = false
        )
    }
}
