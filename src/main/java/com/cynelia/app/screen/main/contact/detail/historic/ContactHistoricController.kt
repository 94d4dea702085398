/*
 * Drives the history tab of a contact's detail screen, turning the contact's stored history
 * entries into display blocs and reacting to user interactions. A contact update fetches its
 * history on the background dispatcher and then rebuilds the blocs through refreshHistory, which
 * applies them on the UI dispatcher. State changes and one-off events are sent through updateState
 * and sendEvent from the base controller. All instances share one companion-level flow, so history
 * lists pushed from elsewhere reach every live controller.
 */
package com.cynelia.app.screen.main.contact.detail.historic

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.historic.Historic
import com.cynelia.app.models.product.detail.historic.HistoricBloc
import com.cynelia.app.screen.main.BaseHistoricController
import com.cynelia.app.screen.main.contact.detail.ContactDetailController.ContactDetailInterface
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.contact.GetContactCommunicationsUseCaseOld
import com.cynelia.app.useCases.historic.FetchAllHistoricByContactIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactHistoricController(
    scope: CoroutineScope,
    private val fetchAllHistoricByContactIdUseCase: FetchAllHistoricByContactIdUseCase,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    internal val getContactCommunicationsUseCase: GetContactCommunicationsUseCaseOld
) : BaseHistoricController<ContactHistoricState, ContactHistoricEvent, ContactHistoricInteraction>(scope),
    ContactDetailInterface {

    /**
     * Builds fresh default use cases, while the primary constructor lets callers supply their own.
     */
    constructor(scope: CoroutineScope) : this(
        scope,
        FetchAllHistoricByContactIdUseCase(),
        GetDictionaryLabelUseCase(),
        GetContactCommunicationsUseCaseOld()
    )

    /**
     * Set only by onContactUpdated, so reading it before the first update throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var contact: Contact
    /**
     * Replaced wholesale on each fetch; an empty list produces an empty bloc list rather than an
     * error.
     */
    var listHistoric: List<Historic> = listOf()

    init {
        // Every controller listens to historic lists pushed through the shared flow
        scope.launch {
            editionHistoryFlow.collect(ContactHistoricControllerClosure1x1(this@ContactHistoricController))
        }
    }

    /**
     * Both labels come from the dictionary, so the empty-state text and add-button caption follow
     * its entries.
     */
    override suspend fun computeInitialState(): ContactHistoricState {
        return ContactHistoricState(
            empty = getDictionaryLabelUseCase(Dictionary.Labels.this_contact_has_no_history),
            buttonAddLabel = getDictionaryLabelUseCase(Dictionary.Labels.add_a_history),
        )
    }

    override fun onContactUpdated(contactUpdated: Contact) {
        contact = contactUpdated
        // Each update starts its own coroutine; earlier launches are not cancelled.
        scope.launch(backgroundDispatcher) {
            listHistoric = fetchAllHistoricByContactIdUseCase(contact.id)
            refreshHistory()
        }
    }

    override fun onInteraction(interaction: ContactHistoricInteraction) {
        when (interaction) {
            ContactHistoricInteraction.OnHistoricAdd -> {
                // Uses the same path as a click but passes -1 instead of an existing historic id.
                openHistoric(-1)
            }

            is ContactHistoricInteraction.OnHistoricClick -> {
                openHistoric(interaction.historicId)
            }

            is ContactHistoricInteraction.OnContactCommunication -> {
                scope.launch(uiDispatcher) {
                    updateState(
                        ContactHistoricControllerOnInteractionClosure1x1(this@ContactHistoricController, interaction)
                    )
                }
            }

            is ContactHistoricInteraction.OnCall -> {
                // The open actions below run directly on the calling thread, with no coroutine,
                // unlike the state and event updates.
                Injector.Platform.openManager.openCall(interaction.number)
            }

            is ContactHistoricInteraction.OnSms -> {
                Injector.Platform.openManager.openMessage(interaction.number)
            }

            is ContactHistoricInteraction.OnWhatsApp -> {
                Injector.Platform.openManager.openWhatsApp(interaction.number)
            }

            is ContactHistoricInteraction.OnMail -> {
                Injector.Platform.openManager.openMail(interaction.email)
            }

            is ContactHistoricInteraction.ToggleExpand -> {
                // Flips the flag for one item index, e.g. getExpand(2) false sets entry 2 to true,
                // then every bloc is rebuilt so the new flag shows.
                listExpandProducts[interaction.item.index] = !getExpand(interaction.item.index)
                scope.launch(uiDispatcher) {
                    val list = createListBlocs()
                    updateState(
                        ContactHistoricControllerOnInteractionClosure2x1(
                            list
                        )
                    )
                }
            }

            is ContactHistoricInteraction.OpenProduct -> {
                scope.launch(uiDispatcher) {
                    sendEvent(ContactHistoricControllerOnInteractionClosure3x1(interaction))
                }
            }

            ContactHistoricInteraction.OnContactCommunicationDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState(
                        ContactHistoricControllerOnInteractionClosure4x1
                    )
                }
            }
        }
    }

    private fun openHistoric(historicId: Int) {
        // No dispatcher is given, so the event is sent on the scope's own context.
        scope.launch {
            sendEvent(ContactHistoricControllerOpenHistoricClosure1x1(historicId, this@ContactHistoricController))
        }
    }

    internal suspend fun refreshHistory() {
        val list = createListBlocs()
        // The list is built on the caller's dispatcher, and only the closure that applies it runs
        // on the UI dispatcher.
        withContext(uiDispatcher, ContactHistoricControllerRefreshHistoryClosure2(this, list))
    }

    private suspend fun createListBlocs(): List<HistoricBloc> {
        // Reset to 0 on every rebuild, before getItems runs for the first historic, so repeated
        // rebuilds start from the same value.
        indexExpand = 0
        val newList =
            listHistoric.map { historic ->
                HistoricBloc(
                    historicId = historic.id,
                    items = getItems(historic)
                )
            }
        return newList
    }

    companion object {
        /**
         * With the default settings there is no replay or buffer, so an emit suspends until every
         * collector takes the list, and lists emitted while no controller is collecting are lost.
         */
        val mutableEditionHistoryFlow = MutableSharedFlow<List<Historic>>()
        /**
         * Private read-only view: instances only collect, and outside code must emit through the
         * mutable flow.
         */
        private val editionHistoryFlow = mutableEditionHistoryFlow.asSharedFlow()
    }
}
