/*
 * Presents the history entries of a residence: each entry list is turned into HistoricBloc items
 * and pushed into the state on uiDispatcher. A list arrives either from the fetch use case, when
 * onResidenceUpdated gives a residence, or from the companion shared flow. The latest list from
 * either path replaces listHistoric and triggers refreshHistory.
 */
package com.cynelia.app.screen.common.residences.detail.historic

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.model.db.historic.Historic
import com.cynelia.app.datas.model.db.residence.Residence
import com.cynelia.app.models.product.detail.historic.HistoricBloc
import com.cynelia.app.screen.common.residences.detail.ResidenceDetailController
import com.cynelia.app.screen.main.BaseHistoricController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.contact.GetContactCommunicationsUseCaseOld
import com.cynelia.app.useCases.historic.FetchAllHistoricByResidenceIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResidenceHistoricController(
    scope: CoroutineScope,
    private val fetchAllHistoricByResidenceIdUseCase: FetchAllHistoricByResidenceIdUseCase,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
    internal val getContactCommunicationsUseCase: GetContactCommunicationsUseCaseOld
) : BaseHistoricController<ResidenceHistoricState, ResidenceHistoricEvent, ResidenceHistoricInteraction>(scope),
    ResidenceDetailController.ResidenceDetailInterface {

    /**
     * Builds the fetch and contact use cases with their no-argument constructors and keeps the
     * default dictionary label use case.
     */
    constructor(scope: CoroutineScope) : this(
        scope,
        fetchAllHistoricByResidenceIdUseCase = FetchAllHistoricByResidenceIdUseCase(),
        getContactCommunicationsUseCase = GetContactCommunicationsUseCaseOld()
    )

    companion object {
        // Held in the companion, so one emission reaches every live instance's collector; with the
        // default replay of zero, a list emitted before a collector subscribes is not delivered to
        // it.
        val mutableEditionHistoryFlow = MutableSharedFlow<List<Historic>>()
        private val editionHistoryFlow = mutableEditionHistoryFlow.asSharedFlow()
    }

    internal lateinit var residence: Residence
    private var listHistoric = listOf<Historic>()

    init {
        // This collector runs for the life of scope; each received list overwrites listHistoric,
        // even one fetched moments before.
        scope.launch {
            editionHistoryFlow.collect {
                listHistoric = it
                refreshHistory()
            }
        }
    }

    override suspend fun computeInitialState(): ResidenceHistoricState {
        val button = getDictionaryLabelUseCase(Dictionary.Labels.add_a_history)
        val emptyHistoric = getDictionaryLabelUseCase(Dictionary.Labels.this_property_has_no_history)
        // Starts with no blocs, the two dictionary labels and the flag false, before any residence
        // is known.
        return ResidenceHistoricState(listOf(), emptyHistoric, button, false)
    }

    override fun onInteraction(interaction: ResidenceHistoricInteraction) {
        scope.launch(uiDispatcher, block = ResidenceHistoricControllerOnInteractionClosure(interaction, this))
    }

    override fun onResidenceUpdated(residenceUpdated: Residence?) {
        // A null residence returns early, keeping the previous one; reading residence before any
        // non-null call throws, because it is lateinit.
        this.residence = residenceUpdated ?: return
        scope.launch(backgroundDispatcher) {
            // The fetched list replaces listHistoric; the shared flow replaces it after an edition.
            listHistoric = fetchAllHistoricByResidenceIdUseCase(residence.id)
            refreshHistory()
        }
    }

    internal fun openHistoric(historicId: Int) {
        scope.launch {
            sendEvent(
                ResidenceHistoricControllerOpenHistoricClosure1x1(
                    historicId,
                    this@ResidenceHistoricController
                )
            )
        }
    }

    internal suspend fun refreshHistory() {
        // Blocs are built on the caller's dispatcher, and only the state change is moved to
        // uiDispatcher.
        val listHistoric = createListBlocs()
        withContext(uiDispatcher, ResidenceHistoricControllerRefreshHistoryClosure2(this, listHistoric))
    }

    internal suspend fun createListBlocs(): List<HistoricBloc> {
        // Reset before mapping, so each rebuild starts from index zero; an empty history yields an
        // empty list.
        indexExpand = 0
        return listHistoric.map {
            HistoricBloc(
                historicId = it.id,
                items = getItems(it)
            )
        }
    }

}
