/*
 * Turns the controller's loaded request and a given contact into a filled-in detail screen state,
 * and is used as a state reducer. It copies the incoming state and fills in the reference text,
 * classification, status, and three labelled counters whose labels are uppercased dictionary
 * entries. It also sets the edit and history flags, clears bottomClassification and turns loading
 * off.
 */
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

    override fun invoke(state: RequestDetailState): RequestDetailState {
        return state.copy(
            contact = requestContact,
            reference = "#${controller.request.id}",
            referenceToCpy = controller.request.id.toString(),
            classification = controller.getClassification(controller.request),
            status = RequestInjector.getRequestStatus(controller.request),
            crossings = RequestCrossings(
                label = controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.matching).uppercase(),
                value = "${controller.request.crossing?.toDo} + $counterCompanyAll"
            ),
            crossingValueColor = counterColor,
            lastAction = RequestLastAction(
                label = controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.last_action).uppercase(),
                value = controller.formatDate(controller.request.lastActionAt)
            ),
            actions = RequestAction(
                label = controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.actions).uppercase(),
                value = controller.request.histories.size.toString()
            ),
            isEditable = controller.isEditable,
            hasHistoric = controller.requestHistoricController.listHistoric.isNotEmpty(),
            bottomClassification = null,
            loading = false
        )
    }
}
