/*
 * Drives a screen that loads one request, fetches its crossings and the products they point to,
 * and lets the user mark each item as accepted or denied before validating. The init block loads
 * the request and starts long-lived coroutines from closure classes, then calls fetchCrossings.
 * Interactions, sheets and fetches talk to those coroutines by emitting on shared flows that act
 * as signals. The crossings, products and crossingItems lists share positions: an item's index is
 * a position in products. refresh turns the per-item buttons into id lists, and displayCrossings
 * turns those lists into the enable flags.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.db.request.RequestCrossing
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayButtonSet
import com.cynelia.app.models.form.DisplayRadioSet
import com.cynelia.app.models.form.DispositionSet
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.models.form.data.ProductCrossingButton
import com.cynelia.app.models.form.data.ProductData
import com.cynelia.app.models.form.data.RadioData
import com.cynelia.app.models.form.data.SizeProductSet
import com.cynelia.app.models.form.sheet.SheetBlocFlow
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.models.form.sheet.castCounter
import com.cynelia.app.models.form.sheet.castRadio
import com.cynelia.app.models.general.bottomAction.CrossingAction
import com.cynelia.app.models.general.bottomAction.CrossingFilter
import com.cynelia.app.models.general.bottomAction.CrossingSendType
import com.cynelia.app.models.request.crossing.RequestCrossingItem
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.common.injectors.RequestInjector
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The primary constructor takes the use cases as parameters, so other instances can be passed in,
 * while the secondary constructor builds default ones.
 */
class RequestsCrossingController(
    scope: CoroutineScope,
    private val requestId: Int,
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    internal val displayToastUseCase: DisplayToastUseCase
): Controller<RequestCrossingState, RequestCrossingsEvent, RequestCrossingsInteraction>(scope) {

    constructor(scope: CoroutineScope, requestId: Int) : this(
        scope,
        requestId,
        GetDictionaryLabelUseCase(),
        GetCurrentLanguageUseCase(),
        DisplayToastUseCase()
    )

    /**
     * Sent as the "limit" query value with offset 0, so one fetch asks for at most 200 crossings.
     */
    private val MAX_CROSSINGS = 200

    /**
     * Stays null when getRequestById fails, and the send-type sheet then gets a null contact and
     * null sub-labels.
     */
    internal var request: Request? = null

    /**
     * Flipped by toggleSelectAll and recomputed by refresh as acceptListIds.size == products.size,
     * so with no products it becomes true (0 == 0).
     */
    internal var isAllSelected = false

    /**
     * These three flags gate the Validate, SelectAll and OpenSendType interactions; Refresh and
     * the FILTER event clear them, and only displayCrossings sets them again.
     */
    internal var isValidateEnabled = false
    internal var isSelectAllEnabled = false
    internal var isSendTypeEnabled = false

    private var currentBlocId = 0

    /**
     * Read once at construction and reused for product titles and prices.
     */
    private val language: String

    /**
     * Both lists hold product ids, rebuilt by refresh; updatePostCrossings matches them against
     * each crossing's propertyId, so a crossing is only sent when those ids coincide.
     */
    private val denyListIds: MutableList<Int> = mutableListOf()
    internal val acceptListIds: MutableList<Int> = mutableListOf()

    /**
     * fetchCrossings sends this filter's id as the step search, and createRadioFlow preselects it
     * in the filter sheet.
     */
    internal var currentFilter: CrossingFilter = CrossingFilter.TODO
    internal var selectedFilter: CrossingFilter = CrossingFilter.TODO
    internal var currentSendType: CrossingSendType = CrossingSendType.MAIL
    internal var selectedSendType: CrossingSendType = CrossingSendType.MAIL

    val crossings: MutableList<RequestCrossing> = mutableListOf()
    val products:  MutableList<Product>         = mutableListOf()

    /**
     * One entry per product, whose index field is the product's position in products;
     * toggleSelectAll replaces entries in place with copies.
     */
    internal val crossingItems: MutableList<RequestCrossingItem> = mutableListOf()

    /**
     * Shared flows built with no arguments have no replay and no buffer, so emit waits for every
     * current subscriber and a value emitted with no subscriber is dropped.
     */
    internal val productsFlow = MutableSharedFlow<Int>()
    internal val crossingItemsFlow = MutableSharedFlow<Int>()

    /**
     * Carries the states an item tap asks for, computed in onInteraction before being emitted.
     */
    internal val choiceFlow = MutableSharedFlow<CrossingItemClicked>()
    internal val filterFlow = MutableSharedFlow<Int>()
    internal val sendTypeFlow = MutableSharedFlow<Int>()

    init {
        language = getCurrentLanguageUseCase()

        // Everything below runs off the main thread; on a load error the toast and state update
        // happen, but the coroutines below are still launched and fetchCrossings still runs.
        scope.launch(backgroundDispatcher) {
            val entity = DataInjector.Manager.requestManager.getRequestById(requestId)
            // An error that is null or empty counts as success, and the entity is then cast
            // straight to a request.
            if(entity.error.isNullOrEmpty()){
                request = (entity as DataOneEntity).entity as Request
            }else{
                val message = getDictionaryLabelUseCase(Dictionary.Labels.an_error_occurred)
                displayToastUseCase(message, ToastGenericType.ERROR)
                updateState(RequestsCrossingControllerClosure1x1)
            }

            // Each closure gets its own coroutine so each can suspend independently of the others
            // and of fetchCrossings.
            scope.launch(backgroundDispatcher, block = RequestsCrossingControllerClosure1x2(this@RequestsCrossingController, scope))
            scope.launch(backgroundDispatcher, block = RequestsCrossingControllerClosure1x3(this@RequestsCrossingController))

            scope.launch(backgroundDispatcher, block = RequestsCrossingControllerClosure1x4(this@RequestsCrossingController))

            // These three run on the scope's own dispatcher rather than the background one.
            scope.launch(block = RequestsCrossingControllerClosure1x5(this@RequestsCrossingController))
            scope.launch(block = RequestsCrossingControllerClosure1x6(this@RequestsCrossingController))

            scope.launch(block = RequestsCrossingControllerClosure1x7(this@RequestsCrossingController))
            // Called after the launches above are started; a launch does not guarantee its closure
            // has begun collecting before fetchCrossings emits.
            fetchCrossings()
        }

    }

    /**
     * Wraps the suspending sendEvent in a launch so non-suspending callers can use it.
     */
    internal fun sendBack(){
        scope.launch {
            sendEvent(RequestsCrossingControllerSendBackClosure1x1)
        }
    }

    /**
     * Starts in loading with no crossings and an empty counter; the filter label is upper-cased
     * here.
     */
    override suspend fun computeInitialState(): RequestCrossingState {
        return RequestCrossingState(
            screenLabel         = getDictionaryLabelUseCase(Dictionary.Labels.to_suggest),
            counter             = "",
            empty               = getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_matches),
            loading             = true,
            crossings           = emptyList(),
            actionPickerLabel   = getDictionaryLabelUseCase(Dictionary.Labels.suggest_by_email),
            actionPickerPlaceholder = getDictionaryLabelUseCase(Dictionary.Labels.suggest_by_email),
            buttonData          = ButtonData(getDictionaryLabelUseCase(Dictionary.Labels.validate), labelConfig = LabelConfig(color = ColorSet.Neutral.BLACK), display = DisplayButtonSet.FILL),
            selectAllBtnLabel   = getDictionaryLabelUseCase(Dictionary.Labels.select_all),
            filterLabel         = getDictionaryLabelUseCase(Dictionary.Labels.filter).uppercase(),
        )
    }

    override fun onInteraction(interaction: RequestCrossingsInteraction) {
        when(interaction){
            RequestCrossingsInteraction.Back -> {
                scope.launch(uiDispatcher) {
                    sendBack()
                }
            }

            RequestCrossingsInteraction.SelectAll -> {
                // Taps are ignored until displayCrossings has seen at least one product.
                if(isSelectAllEnabled) {
                    scope.launch {
                        toggleSelectAll()
                    }
                }
            }

            is RequestCrossingsInteraction.OnDenyProduct -> {
                // Asks for the deny side to flip: denyState is true only when the crossing exists
                // with disable false, and acceptState is always false because toggleIfTrue never
                // returns true. For example, an item with disable false and valid true emits deny
                // true, accept false.
                scope.launch {
                    val index        = interaction.index
                    // products and crossingItems must both hold this index; an index out of range
                    // throws inside the launched coroutine.
                    val productId    = products[index].id
                    val denyState    = crossingItems[index].product.crossing?.disable == false
                    val acceptState  = crossingItems[index].product.crossing?.valid?.toggleIfTrue() == true

                    choiceFlow.emit(CrossingItemClicked(index, productId, denyState, acceptState))
                }
            }
            is RequestCrossingsInteraction.OnValidateProduct -> {
                // Mirror of the deny case: acceptState is true only when valid is currently false,
                // and denyState is always false, so accepting clears a denial.
                scope.launch {
                    val index        = interaction.index
                    val productId    = products[index].id
                    val denyState    = crossingItems[index].product.crossing?.disable?.toggleIfTrue() == true
                    val acceptState  = crossingItems[index].product.crossing?.valid == false

                    choiceFlow.emit(CrossingItemClicked(index, productId, denyState, acceptState))
                }
            }
            RequestCrossingsInteraction.Validate -> {
                if(isValidateEnabled) {
                    // With no accepted ids the success signal is emitted at once and a closure
                    // runs on the UI thread; otherwise an event is sent instead.
                    if (acceptListIds.isEmpty()) {
                        scope.launch {
                            RequestInjector.crossingsSentSuccess.emit(true)
                            withContext(uiDispatcher, RequestsCrossingControllerOnInteractionClosure6x1(this@RequestsCrossingController))
                        }
                    } else {
                        scope.launch(uiDispatcher) {
                            sendEvent(RequestsCrossingControllerOnInteractionClosure7x1(this@RequestsCrossingController))
                        }
                    }
                }
            }
            is RequestCrossingsInteraction.OpenProduct -> {
                  println("DEBCROSS OpenProduct ${interaction.productId}")
                  scope.launch(uiDispatcher) {
                      sendEvent(RequestsCrossingControllerOnInteractionClosure1x1(interaction))
                }
            }
            // The flags are cleared before the reload so taps made during it are ignored until
            // displayCrossings runs again.
            RequestCrossingsInteraction.Refresh -> {
                isSendTypeEnabled = false
                isValidateEnabled = false
                isSelectAllEnabled = false

                // The UI closure runs first, and the fetch starts only once it has finished.
                scope.launch(backgroundDispatcher) {
                    withContext(uiDispatcher, RequestsCrossingControllerOnInteractionClosure8x1(this@RequestsCrossingController))

                    fetchCrossings()
                }
            }
            // Unlike SelectAll and OpenSendType, opening filters is never gated by a flag.
            RequestCrossingsInteraction.OpenFilters -> {
                scope.launch {
                    withContext(uiDispatcher, RequestsCrossingControllerOnInteractionClosure9x1(this@RequestsCrossingController))
                }
            }
            RequestCrossingsInteraction.OpenSendType -> {
                if(isSendTypeEnabled) {
                    scope.launch {
                        withContext(uiDispatcher, RequestsCrossingControllerOnInteractionClosure10x1(this@RequestsCrossingController))
                    }
                }
            }
        }
    }

    /**
     * Requests crossings for the current filter step, then asks for the products whose ids are the
     * crossings' propertyIds; both lists are cleared and refilled, and productsFlow emits 0 to
     * signal new data.
     */
    internal suspend fun fetchCrossings(){
        val filter = currentFilter.id
        val matches = DataInjector.Manager.requestManager.getCrossingsByRequestId(
            listOf(
                "limit" to MAX_CROSSINGS.toString(),
                "search[step]" to "$filter"
            ),
            requestId,
            0
        )

        // Only a null error counts as success here, whereas init also accepts an empty one.
        if(matches.error == null){
            matches as DataListEntity

            crossings.clear()
            crossings.addAll(matches.list.map {
                it as RequestCrossing })

            println("DEBCROSS list size : ${crossings.size}")

            val productEntity = DataInjector.Manager.productManager.postFetchProductsByIds(
                crossings.map {
                    it.propertyId
                }
            )

            products.clear()
            products.addAll((productEntity as DataListEntity).list.map {
                println("DEBCROSSING PRODID : ${it.id}")
                it as Product
            })

            productsFlow.emit(0)
        }else{
            // On failure the old crossings and products are kept, and only a toast and a state
            // update follow.
            val message = getDictionaryLabelUseCase(Dictionary.Labels.an_error_occurred)
            displayToastUseCase(message, ToastGenericType.ERROR)
            updateState(RequestsCrossingControllerFetchCrossingsClosure2)
        }
    }

    /**
     * Builds the sheet for the action, then starts two closures with it and returns immediately,
     * before either closure has necessarily run.
     */
    internal fun getData(type: CrossingAction): SheetData {
        var sheetData: SheetData

        when(type) {
            CrossingAction.FILTER -> {
                sheetData = SheetData(
                    title = getDictionaryLabelUseCase(Dictionary.Labels.filter),
                    blocsFlow = getFilterBlocsFlow(),
                    buttonData = ButtonData(getDictionaryLabelUseCase(Dictionary.Labels.update), display = DisplayButtonSet.FILL)
                )
            }
            CrossingAction.SEND_TYPE -> {
                sheetData = SheetData(
                    title = null,
                    buttonData = null,
                    blocsFlow = getSendTypeBlocsFlow()
                )
            }
        }

        scope.launch(uiDispatcher, block = RequestsCrossingControllerGetDataClosure(sheetData, this))

        scope.launch(backgroundDispatcher, block = RequestsCrossingControllerGetDataClosure2(sheetData, this, type))

        return sheetData
    }

    /**
     * A single bloc holding one radio with three filter choices, whose collector starts as soon as
     * the flow is built.
     */
    private fun getFilterBlocsFlow(): List<SheetBlocFlow> {
        return listOfNotNull(
            SheetBlocFlow(
                title = getDictionaryLabelUseCase(Dictionary.Labels.sort_by).uppercase(),
                flows = listOfNotNull(
                    SheetItemFlow(
                        flowItem = createRadioFlow(
                            property = "matching_step",
                            filters = listOf(
                                CrossingFilter.TODO,
                                CrossingFilter.ALREADY_SUGGESTED,
                                CrossingFilter.NOT_SUGGESTED
                            )
                        ).castRadio()
                    ).also {
                        collectRadio(it)
                    }
                )
            )
        )
    }

    /**
     * The bloc title comes from the request's contact, and each of the two counter items gets its
     * own collector.
     */
    private fun getSendTypeBlocsFlow(): List<SheetBlocFlow> {
        return listOfNotNull(
            SheetBlocFlow(
                title = ContactInjector.getContactLabelIfPro(request?.contact),
                flows = listOfNotNull(
                    SheetItemFlow(
                        flowItem = createSendTypeFlow(CrossingSendType.MAIL).castCounter()
                    ).also {
                        collectCounter(it)
                    },
                    SheetItemFlow(
                        flowItem = createSendTypeFlow(CrossingSendType.WHATSAPP).castCounter()
                    ).also {
                        collectCounter(it)
                    }
                )
            )
        )
    }

    private fun collectRadio(flow: SheetItemFlow){
        scope.launch(uiDispatcher, block = RequestsCrossingControllerCollectRadioClosure(flow, this))
    }
    private fun collectCounter(flow: SheetItemFlow){
        scope.launch(uiDispatcher, block = RequestsCrossingControllerCollectCounterClosure(flow, this))
    }

    /**
     * The radio id is fixed at 100; each choice id is the filter's ordinal as a string and its
     * name is looked up by property and filter id, so the preselected choice is the one whose id
     * equals currentFilter.ordinal.toString().
     */
    private fun createRadioFlow(property: String, filters: List<CrossingFilter>): MutableStateFlow<SheetItem.Radio> {
        return MutableStateFlow(
            SheetItem.Radio(
                id = 100,
                data = RadioData(
                    labels = filters.map {
                        Choice(
                            id   = it.ordinal.toString(),
                            name = getDictionaryLabelUseCase(property, it.id)
                        )
                    },
                    selectedId = currentFilter.ordinal.toString(),
                    display = DisplayRadioSet.SEPARATOR,
                    disposition  = DispositionSet.VERTICAL
                )
            )
        )
    }

    /**
     * The counter id is the send type's ordinal, and the sub-label is the contact's email or
     * mobile, which is null until the request has loaded.
     */
    private fun createSendTypeFlow(type: CrossingSendType): MutableStateFlow<SheetItem.Counter> {
        return MutableStateFlow(
            SheetItem.Counter(
                id = type.ordinal,
                label = when(type) {
                    CrossingSendType.MAIL      -> getDictionaryLabelUseCase(Dictionary.Labels.suggest_by_email)
                    CrossingSendType.WHATSAPP  -> getDictionaryLabelUseCase(Dictionary.Labels.suggest_by_whatsapp)
                },
                subLabel = when(type) {
                    CrossingSendType.MAIL      -> request?.contact?.email
                    CrossingSendType.WHATSAPP  -> request?.contact?.mobile
                },
                iconSet = when(type) {
                    CrossingSendType.MAIL      -> IconSet.MAIL
                    CrossingSendType.WHATSAPP  -> IconSet.WHATSAPP
                }
            )
        )
    }

    /**
     * FILTER disables all three actions and updates the state on the UI thread before signalling
     * filterFlow; SEND_TYPE only signals sendTypeFlow.
     */
    internal suspend fun sendEvent(type: CrossingAction) {
        when(type) {
            CrossingAction.FILTER -> {
                isSendTypeEnabled  = false
                isValidateEnabled  = false
                isSelectAllEnabled = false
                withContext(uiDispatcher) {
                    updateState(RequestsCrossingControllerSendEventClosure2x1(this@RequestsCrossingController))
                }
                filterFlow.emit(0)
            }
            CrossingAction.SEND_TYPE -> {
                sendTypeFlow.emit(0)
            }
        }
    }

    /**
     * Rebuilds both id lists from the item buttons; because of the else-if, an item that is both
     * valid and disabled counts only as accepted, so no id lands in both lists here.
     */
    internal suspend fun refresh(){
        acceptListIds.clear()
        denyListIds.clear()

        println("DEBCROSS refresh")

        crossingItems.forEach {
            if(it.product.crossing?.valid == true){
                acceptListIds.add(products[it.index].id)
            }else if(it.product.crossing?.disable == true){
                denyListIds.add(products[it.index].id)
            }
        }

        // For example, with 3 products all marked valid, 3 == 3 gives true.
        isAllSelected = acceptListIds.size == products.size

        displayCrossings()
    }

    /**
     * For example, no accepted and one denied id enables Validate and SelectAll but leaves
     * OpenSendType disabled.
     */
    internal suspend fun displayCrossings(){
        isSelectAllEnabled = products.isNotEmpty()
        isValidateEnabled = acceptListIds.isNotEmpty() || denyListIds.isNotEmpty()
        isSendTypeEnabled = acceptListIds.isNotEmpty()

        withContext(uiDispatcher) {
            updateState(RequestsCrossingControllerDisplayCrossingsClosure2x1(this@RequestsCrossingController))
        }
    }

    /**
     * Gives every item the same button, with the second argument true when selecting all and false
     * otherwise; the id lists are left untouched and crossingItemsFlow only signals the change.
     */
    private suspend fun toggleSelectAll(){
        isAllSelected = !isAllSelected
        if(isAllSelected){
            crossingItems.forEachIndexed { index, item ->
                crossingItems[index] = item.copy(
                    product = item.product.copy(
                        crossing = ProductCrossingButton(false, true)
                    )
                )
            }
        }else{
            crossingItems.forEachIndexed { index, item ->
                crossingItems[index] = item.copy(
                    product = item.product.copy(
                        crossing = ProductCrossingButton(false, false)
                    )
                )
            }
        }

        crossingItemsFlow.emit(0)
    }

    internal suspend fun updatePostCrossings(): DataListEntity {
        // Denied crossings get step 3 and accepted ones step 2; a property in neither list is
        // left out of the update. A property in both lists would be sent twice, once with each
        // status.
        val updatedCrossing = crossings.filter {
            denyListIds.contains(it.propertyId)
        }.map {
            it.copy(stepId = 3)
        } + crossings.filter { acceptListIds.contains(it.propertyId) }.map {
            it.copy(stepId = 2)
        }


        // Only crossings present in one of the lists are posted, so with both lists empty an empty
        // list is sent.
        val entity = DataInjector.Manager.requestManager.updateCrossings(requestId, updatedCrossing)
        println("DEBCROSS post response $entity ${entity.error}")

        // On error a new entity carrying only the error is returned; otherwise the response is
        // cast and returned as it is.
        return if(entity.error.isNotNullOrEmpty()){
            DataListEntity(error = entity.error)
        }else{
            entity as DataListEntity
        }
    }

    /**
     * Each item's index is its position in the given list, and every item starts with a cleared
     * button, so choices made before a rebuild are not kept.
     */
    internal fun createListCrossingItem(products: List<Product>): List<RequestCrossingItem> {
        currentBlocId = 0
        return products.mapIndexed { index, product ->
            println("DEBCROSS index $index")
            RequestCrossingItem(
                index,
                ProductData(
                    product.id,
                    ProductInjector.getTitle(product, language),
                    ProductInjector.getReference(product),
                    ProductInjector.getPictureUrl(product),
                    ProductInjector.getFeatures(product),
                    ProductInjector.getAddressCity(product),
                    ProductInjector.getPrice(product, language),
                    saleInProgress = ProductInjector.getStepGroup(product),
                    crossing       = ProductCrossingButton(false, false),
                    size = SizeProductSet.MEDIUM
                )
            )
        }
    }

    // A true value is flipped and a false one kept, so the result is always false
    private fun Boolean.toggleIfTrue(): Boolean {
        return if (this) !this else this
    }


    /**
     * Carries the tapped position, its product id and the deny and accept states requested for
     * that item.
     */
    internal data class CrossingItemClicked(val index: Int, val productId: Int, val denyState: Boolean, val acceptState: Boolean)

}
