/*
 * Keeps the historic entries of a request's contact and turns them into blocs that it pushes into
 * screen state on the UI dispatcher. Entries arrive in two ways: onRequestUpdated fetches them by
 * contact id, and onHistoricUpdated maps database rows. Each instance also starts collecting a
 * companion shared flow when it is built, so an emission there reaches every live controller.
 * Interactions either rebuild the blocs after an expand toggle, update state, send events, or hand
 * a number or email to the platform open manager.
 */
package com.cynelia.app.screen.common.requests.detail.historic

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.manager.local.HistoricLocal
import com.cynelia.app.datas.model.db.historic.Historic
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.db.DbHistoric
import com.cynelia.app.models.product.detail.historic.HistoricBloc
import com.cynelia.app.screen.common.requests.detail.RequestDetailController
import com.cynelia.app.screen.main.BaseHistoricController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.contact.GetContactCommunicationsUseCaseOld
import com.cynelia.app.useCases.historic.FetchAllHistoricByContactIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class RequestHistoricController : BaseHistoricController<RequestHistoricState, RequestHistoricEvent, RequestHistoricInteraction>, RequestDetailController.RequestDetailInterface {

    private val fetchAllHistoricByContactIdUseCase: FetchAllHistoricByContactIdUseCase
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase
    /**
     * Internal rather than private, so code outside this class in the same module can reach it.
     */
    internal val getContactCommunicationsUseCase: GetContactCommunicationsUseCaseOld

    internal var request: Request
    internal var contactId: Int

    var listHistoric: List<Historic> = emptyList()

    constructor(
        scope: CoroutineScope,
        startRequest: Request,
        fetchAllHistoricByContactIdUseCase: FetchAllHistoricByContactIdUseCase,
        getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
        getContactCommunicationsUseCase: GetContactCommunicationsUseCaseOld
    ): super(scope) {
        this.fetchAllHistoricByContactIdUseCase = fetchAllHistoricByContactIdUseCase
        this.getDictionaryLabelUseCase = getDictionaryLabelUseCase
        this.getContactCommunicationsUseCase = getContactCommunicationsUseCase
        request = startRequest
        // A request with no contact gets -1, and that value is what later history fetches receive.
        contactId = request.contactId ?: -1
        // The collection runs until the scope is cancelled. The flow has the default replay of
        // zero, so lists emitted before this collector subscribes are not delivered to it.
        scope.launch {
            editionHistoryFlow.collect(RequestHistoricControllerClosure1x1(this@RequestHistoricController))
        }
    }

    constructor(scope: CoroutineScope, startRequest: Request): this(
        scope,
        startRequest,
        FetchAllHistoricByContactIdUseCase(),
        GetDictionaryLabelUseCase(),
        GetContactCommunicationsUseCaseOld()
    )

    /**
     * Starts with an empty bloc list. The visible texts come from dictionary labels rather than
     * literals.
     */
    override suspend fun computeInitialState(): RequestHistoricState {
        val noHistory = getDictionaryLabelUseCase(Dictionary.Labels.this_contact_has_no_history)
        val bloc = emptyList<HistoricBloc>()
        val addNewHistoricUi = getDictionaryLabelUseCase(Dictionary.Labels.add_a_history)
        return RequestHistoricState(bloc, noHistory, addNewHistoricUi, true)
    }

    override fun onInteraction(interaction: RequestHistoricInteraction) {
        when (interaction) {
            is RequestHistoricInteraction.OnHistoricAdd -> openHistoric(-1)
            is RequestHistoricInteraction.OpenHistoric -> openHistoric(interaction.historicId)
            is RequestHistoricInteraction.ToggleExpand -> {
                // Flips the stored expand flag for this item's index in place. The full bloc list
                // is then rebuilt so the new flag appears in state.
                val listExpand = listExpandProducts
                listExpand[interaction.item.index] = !getExpand(interaction.item.index)
                scope.launch(uiDispatcher) {
                    val blocs = createListBlocs()
                    updateState(RequestHistoricControllerOnInteractionClosure1x1(blocs))
                }
            }
            is RequestHistoricInteraction.OpenProduct -> {
                scope.launch(uiDispatcher) {
                    sendEvent(RequestHistoricControllerOnInteractionClosure2x1(interaction))
                }
            }
            is RequestHistoricInteraction.OnContactCommunication -> {
                scope.launch(uiDispatcher) {
                    updateState(RequestHistoricControllerOnInteractionClosure3x1(this@RequestHistoricController, interaction))
                }
            }
            is RequestHistoricInteraction.OnCall -> {
                // Call, SMS, WhatsApp and mail are passed straight to the platform open manager
                // and do not change state.
                Injector.Platform.openManager.openCall(interaction.number)
            }
            is RequestHistoricInteraction.OnSms -> {
                Injector.Platform.openManager.openMessage(interaction.number)
            }
            is RequestHistoricInteraction.OnWhatsApp -> {
                Injector.Platform.openManager.openWhatsApp(interaction.number)
            }
            is RequestHistoricInteraction.OnMail -> {
                Injector.Platform.openManager.openMail(interaction.email)
            }
            // Matched by equality with no is check, because this branch names an object rather
            // than a class.
            RequestHistoricInteraction.OnContactCommunicationDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState(RequestHistoricControllerOnInteractionClosure4x1)
                }
            }
        }
    }

    override fun onRequestUpdated(requestUpdated: Request) {
        this.request = requestUpdated
        contactId = requestUpdated.contactId ?: -1
        // The fetch runs on the background dispatcher. refreshHistory then switches to the UI
        // dispatcher to apply the result.
        scope.launch(backgroundDispatcher) {
            listHistoric = fetchAllHistoricByContactIdUseCase(contactId)
            refreshHistory()
        }
    }

    private fun onHistoricUpdated(newList: List<DbHistoric>) {
        scope.launch(backgroundDispatcher) {
            // Each database row is converted through HistoricLocal, and the result replaces the
            // whole list.
            listHistoric = newList.map { HistoricLocal.toHistoric(it) }
            val blocs = createListBlocs()
            withContext(uiDispatcher, RequestHistoricControllerOnHistoricUpdatedClosure1x2(this@RequestHistoricController, blocs))
        }
    }

    private fun openHistoric(historicId: Int) {
        scope.launch {
            sendEvent(RequestHistoricControllerOpenHistoricClosure1x1(historicId, this@RequestHistoricController))
        }
    }

    /**
     * Builds the blocs on the caller's dispatcher and applies them under the UI dispatcher.
     * onRequestUpdated relies on this after replacing listHistoric.
     */
    internal suspend fun refreshHistory() {
        val blocs = createListBlocs()
        withContext(uiDispatcher, RequestHistoricControllerRefreshHistoryClosure2(this@RequestHistoricController, blocs))
    }

    private suspend fun createListBlocs(): List<HistoricBloc> {
        // Resets the inherited indexExpand counter before mapping, so every rebuild starts it from
        // zero rather than from the previous rebuild's value.
        indexExpand = 0
        return listHistoric.map {
            HistoricBloc(it.id, getItems(it))
        }
    }

    companion object {
        /**
         * Public and mutable, so any code can emit a list here.
         */
        val mutableEditionHistoryFlow: MutableSharedFlow<List<Historic>> = MutableSharedFlow()
        private val editionHistoryFlow: SharedFlow<List<Historic>> = mutableEditionHistoryFlow.asSharedFlow()
    }
}
