/*
 * Drives a product detail's history view: it holds the product's history records, turns them into
 * display blocs for state, and maps user interactions to state updates, navigation events or
 * platform actions such as calls, messages and mail. Records arrive through onProductUpdated,
 * which stores the id, loads the list on the background dispatcher and calls refreshHistory, which
 * builds blocs and applies them on the UI dispatcher. A class-wide shared flow lets lists pushed
 * after an edition reach each controller whose init collector is running. Expand toggles rebuild
 * the blocs from the records already held, without refetching.
 */
package com.cynelia.app.screen.main.products.detail.historic

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.model.db.historic.Historic
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.models.product.detail.historic.HistoricBloc
import com.cynelia.app.screen.main.BaseHistoricController
import com.cynelia.app.screen.main.products.detail.ProductDetailController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.contact.GetContactCommunicationsUseCaseOld
import com.cynelia.app.useCases.historic.FetchAllHistoricByProductIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ProductHistoricController
constructor(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val fetchAllHistoricByProductIdUseCase: FetchAllHistoricByProductIdUseCase,
    internal val getContactCommunicationsUseCase: GetContactCommunicationsUseCaseOld
) : BaseHistoricController<ProductHistoricState, ProductHistoricEvent, ProductHistoricInteraction>(scope), ProductDetailController.ProductDetailInterface {

    // Builds default use-case instances so callers only have to supply a scope.
    constructor(
        scope: CoroutineScope
    ) : this(
        scope = scope,
        getDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
        fetchAllHistoricByProductIdUseCase = FetchAllHistoricByProductIdUseCase(),
        getContactCommunicationsUseCase = GetContactCommunicationsUseCaseOld()
    )

    companion object {
        // Lives in the companion, so one flow is shared by every instance; with default arguments
        // it has no replay, so a list emitted while no controller collects is lost, and emit
        // suspends until current collectors take it.
        val mutableEditionHistoryFlow = MutableSharedFlow<List<Historic>>()
        private val editionHistoryFlow = mutableEditionHistoryFlow.asSharedFlow()
    }

    // Stays -1 until onProductUpdated supplies a real product id.
    internal var productId = -1
    // Empty until the first fetch, so blocs built before then are an empty list.
    internal var listHistoric = emptyList<Historic>()

    init {
        // Listen for historic lists pushed after an edition
        scope.launch {
            // collect does not return by itself, so this coroutine runs for as long as scope stays
            // active.
            editionHistoryFlow
                .collect(ProductHistoricControllerClosure1x1(this@ProductHistoricController))
        }
    }

    // Starts in a loading state with no blocs; both labels are looked up through the dictionary
    // use case.
    override suspend fun computeInitialState(): ProductHistoricState =
        ProductHistoricState(
            blocs = emptyList(),
            empty = getDictionaryLabelUseCase(Dictionary.Labels.this_property_has_no_history),
            buttonAddLabel = getDictionaryLabelUseCase(Dictionary.Labels.add_a_history),
            loading = true
        )

    override fun onInteraction(interaction: ProductHistoricInteraction) {
        when (interaction) {
            // Adding passes -1 through the same path that a click on an existing historic takes.
            ProductHistoricInteraction.OnHistoricAdd -> openHistoric(-1)
            is ProductHistoricInteraction.OnHistoricClick -> openHistoric(interaction.historicId)
            is ProductHistoricInteraction.OnContactCommunication -> scope.launch(uiDispatcher) {
                updateState(ProductHistoricControllerOnInteractionClosure1x1(this@ProductHistoricController, interaction))
            }
            is ProductHistoricInteraction.OnCall -> Injector.Platform.openManager.openCall(interaction.number)
            is ProductHistoricInteraction.OnSms -> Injector.Platform.openManager.openMessage(interaction.number)
            is ProductHistoricInteraction.OnWhatsApp -> Injector.Platform.openManager.openWhatsApp(interaction.number)
            is ProductHistoricInteraction.OnMail -> Injector.Platform.openManager.openMail(interaction.email)
            is ProductHistoricInteraction.ToggleExpand -> {
                // Flips the stored flag: if the item at index 2 is expanded, getExpand gives true
                // and listExpandProducts[2] becomes false; the blocs are then rebuilt from
                // listHistoric.
                listExpandProducts[interaction.item.index] = !interaction.item.index.getExpand()
                scope.launch(uiDispatcher) {
                    updateState(
                        ProductHistoricControllerOnInteractionClosure2x1(
                            createListBlocs()
                        )
                    )
                }
            }
            is ProductHistoricInteraction.OpenContact -> scope.launch(uiDispatcher) { sendEvent(ProductHistoricControllerOnInteractionClosure3x1(interaction)) }
            ProductHistoricInteraction.OnContactCommunicationDismissed -> scope.launch(uiDispatcher) { updateState(ProductHistoricControllerOnInteractionClosure4x1) }
            else -> {}
        }
    }

    override fun onProductUpdated(productUpdated: Product) {
        this.productId = productUpdated.id

        // The fetch runs off the UI thread; refreshHistory does its own switch before touching
        // state.
        scope.launch(backgroundDispatcher) {
            listHistoric = fetchAllHistoricByProductIdUseCase(productId)
            refreshHistory()
        }
    }

    private fun openHistoric(historicId: Int) {
        scope.launch {
            sendEvent(ProductHistoricControllerOpenHistoricClosure1x1(historicId, this@ProductHistoricController))
        }
    }

    internal suspend fun refreshHistory() {
        val blocs = createListBlocs()

        // Blocs are built on the caller's dispatcher; only the state update is moved to the UI
        // dispatcher.
        withContext(uiDispatcher, ProductHistoricControllerRefreshHistoryClosure2(this, blocs))
    }

    private suspend fun createListBlocs(): List<HistoricBloc> {
        // Reset before mapping, so each rebuild counts from zero while getItems runs for each
        // historic.
        indexExpand = 0
        return listHistoric
            .map {
                HistoricBloc(
                    historicId = it.id,
                    items = it.getItems()
                )
            }
    }

}
