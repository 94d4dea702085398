/*
 * Runs a paged, searchable residence list screen. Interactions from the view arrive in
 * onInteraction, which launches coroutines that build query parameters, fetch a page through the
 * residence manager and bind the mapped rows into state. Pages hold 100 items: a fresh load
 * (direction NONE) replaces the list, while scrolling down or up splices a new page onto at most
 * 100 existing rows, so the list is a moving window. scrollDirection, currentSearch and pagination
 * are shared by the fetch and bind steps, so scrollDirection must be set before displayResidences
 * runs. refreshJob and requestJob are cancelled before new work starts, so an older query cannot
 * bind over a newer one.
 */
package com.cynelia.app.screen.common.residences

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.residence.Residence
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.extensions.isNumeric
import com.cynelia.app.models.common.pagination.Pagination
import com.cynelia.app.models.residence.ResidenceList
import com.cynelia.app.models.residence.ResidenceOpenType
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.AddFieldUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResidenceController(
    scope: CoroutineScope,
    private val openType: ResidenceOpenType,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
) :
    Controller<ResidenceState, ResidenceEvent, ResidenceInteraction>(
        scope = scope
    ) {

    /**
     * Convenience constructor that builds its own GetDictionaryLabelUseCase, while the primary
     * constructor lets a different instance be passed in.
     */
    constructor(
        scope: CoroutineScope,
        openType: ResidenceOpenType
    ) : this(
        scope = scope,
        openType = openType,
        getDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
    )

    /**
     * Total item count from the last fresh load (direction NONE); page loads while scrolling leave
     * it unchanged.
     */
    internal var nbContacts: Int = 0
    /**
     * Job of the last reset or search launch, cancelled whenever a new reset or search starts.
     */
    private var refreshJob: Job? = null
    /**
     * Job of the in-flight page fetch; displayResidences cancels it before starting another, so
     * only the latest request reaches bindData.
     */
    private var requestJob: Job? = null

    /**
     * Read by displayResidences to pick the page offset and by bindData to choose between
     * replacing, appending or prepending.
     */
    private var scrollDirection: Pagination.DIRECTION = Pagination.DIRECTION.NONE
    /**
     * Trimmed text of the current query; when it is empty, no search filter is sent.
     */
    private var currentSearch: String = ""
    internal var pagination: Pagination = Pagination()

    /**
     * Starts the first load at construction. It sits after the field declarations because Kotlin
     * runs initialisers and init blocks in order, so moving it up would run resetAndDisplay before
     * pagination and the job fields are set.
     */
    init {
        resetAndDisplay()
    }

    /**
     * The list starts empty with inProgress true and an empty counter, and its labels come from
     * the dictionary.
     */
    override suspend fun computeInitialState(): ResidenceState = ResidenceState(
        screenLabel = getDictionaryLabelUseCase(Dictionary.Labels.residences),
        counter = "",
        searchPlaceHolder = getDictionaryLabelUseCase(Dictionary.Labels.search),
        items = emptyList(),
        empty = getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_residences),
        inProgress = true,
        pagination = pagination.data
    )

    override fun onInteraction(interaction: ResidenceInteraction) {
        when (interaction) {
            ResidenceInteraction.Back -> {
                scope.launch(uiDispatcher) {
                    sendEvent(ResidenceControllerOnInteractionClosure1x1)
                }
            }
            is ResidenceInteraction.OpenDetails -> {
                // The default open type navigates to details. Any other open type acts as a
                // picker: the chosen id is stored for openType.field, emitted on openType.flowId,
                // and then a closing event is sent.
                when (openType) {
                    ResidenceOpenType.DEFAULT -> {
                        scope.launch(uiDispatcher) {
                            sendEvent(ResidenceControllerOnInteractionClosure2x1(interaction))
                        }
                    }
                    else -> {
                        AddFieldUseCase().invoke(openType.field, interaction.id.toString())
                        scope.launch(uiDispatcher) {
                            openType.flowId.emit(interaction.id)
                            sendEvent(ResidenceControllerOnInteractionClosure3x1)
                        }
                    }
                }
            }
            is ResidenceInteraction.OnSearchText -> {
                val text = interaction.text.trim()
                // Text that is unchanged after trimming starts no new request, e.g. "abc " after
                // "abc".
                if (currentSearch == text) {//nothing to do here
                    return
                }
                // Clearing the search goes back to the unfiltered list instead of starting a
                // search job.
                if (text.isEmpty()) {
                    currentSearch = text
                    resetAndDisplay()
                    return
                }
                // Cancelling the previous search job before replacing it keeps only the newest
                // text running.
                refreshJob?.cancel()
                currentSearch = text

                refreshJob = scope.launch(
                    backgroundDispatcher,
                    block = ResidenceControllerOnInteractionClosure4(text, this)
                )
            }
            ResidenceInteraction.OnBottomReached -> {
                // Pagination decides whether another page below may be loaded; if it aborts,
                // nothing is launched.
                if (pagination.onBottomReachedAbort()) {
                    return
                }

                scope.launch(backgroundDispatcher) {
                    withContext(uiDispatcher, ResidenceControllerOnInteractionClosure5x1(this@ResidenceController))
                    // Direction is set before displayResidences because both the offset and the
                    // later bindData read it.
                    scrollDirection = Pagination.DIRECTION.DOWN
                    displayResidences()
                }
            }
            ResidenceInteraction.OnTopReached -> {
                if (pagination.onTopReachedAbort()) {
                    return
                }

                scope.launch(backgroundDispatcher) {
                    withContext(uiDispatcher, ResidenceControllerOnInteractionClosure6x1(this@ResidenceController))
                    scrollDirection = Pagination.DIRECTION.UP
                    displayResidences()
                }
            }
            ResidenceInteraction.ScrollToTop -> {
                // If pagination reports that a reset is needed, the list is reloaded from scratch;
                // otherwise the view is only asked to scroll to the top.
                if (pagination.needReset()) {
                    resetAndDisplay()
                } else {
                    ensureToBeOnTop()
                }
            }

            ResidenceInteraction.Refresh -> {
                // Pull-to-refresh is ignored when canDoPTR returns false. Otherwise the CONTACT
                // cache namespace is cleared so the reload does not reuse cached entries.
                if (!canDoPTR()) {
                    return
                }
                DataInjector.Storage.cacheClient.clearCacheByEntity(EntityNameSpace.CONTACT)
                resetAndDisplay()
            }
        }
    }


    private fun displayResidences() {
        // The offset is the page from pagination times the page size; page 3, for example, gives
        // offset 300 with limit 100.
        val queryParams = mutableListOf<Pair<String, String>>(
            "offset" to (pagination.getPage(scrollDirection) * 100).toString(),
            "limit" to "100"
        )
        // With a search, results are ordered by keyword. Text that isNumeric accepts is sent as
        // search[id], and any other text as search[keyword].
        if (currentSearch.isNotNullOrEmpty()) {
            queryParams.add("order[]" to "keyword")
            if (currentSearch.isNumeric()) {
                queryParams.add("search[id]" to currentSearch)
            } else {
                queryParams.add("search[keyword]" to currentSearch)
            }
        }
        requestJob?.cancel()
        requestJob = scope.launch(backgroundDispatcher) {
            val dataEntity =
                DataInjector.Manager.residenceManager.getResidences(queryParams.toList())
            bindData(dataEntity)
        }

    }

    /**
     * Sends, on the UI dispatcher, the event that asks the view to scroll to the top.
     */
    private fun ensureToBeOnTop() {
        scope.launch(uiDispatcher) {
            sendEvent(ResidenceControllerEnsureToBeOnTopClosure1x1)
        }
    }

    /**
     * Cancels both jobs so no earlier search or fetch can bind after the reset, then updates state
     * and reloads in the background.
     */
    private fun resetAndDisplay() {
        refreshJob?.cancel()
        requestJob?.cancel()
        refreshJob = scope.launch(backgroundDispatcher) {
            // Skips the work if the job was cancelled before it started running.
            if (!isActive) {
                return@launch
            }
            updateState(ResidenceControllerResetAndDisplayClosure1x1)
            refreshNewList()
        }
    }

    companion object {
        private const val MIN_CHAR_AUTOCOMPLETE = 3

        //delay in milliseconds (1 second)
        private const val DELAY = 1000L
    }

    private suspend fun bindData(dataEntity: DataEntity) {
        // The manager result is cast to DataListEntity, so any other DataEntity type throws
        // ClassCastException here.
        val dataListEntity = dataEntity as DataListEntity
        val listSize = dataListEntity.list.size
        val nbTotalData = dataListEntity.totalItems
        println("residenceController bindData direction: ${scrollDirection} list: $listSize totalItems: $nbTotalData")
        val newList =
            getStateList(dataListEntity.list.filter { it.id != -1 }) // entries with id -1 are skipped
        when (scrollDirection) {
            Pagination.DIRECTION.NONE -> {
                // totalItems goes through toInt and then integer division by 100, so 250 items
                // gives 2.
                nbContacts = dataListEntity.totalItems.toInt()
                pagination.setData(nbContacts / 100)

                withContext(uiDispatcher, ResidenceControllerBindDataClosure2(this, newList))
                ensureToBeOnTop()
            }
            Pagination.DIRECTION.DOWN -> {
                val list = state.value.items.filter { it.id != -1 } // entries with id -1 are skipped

                // Keeps the last 100 existing rows and adds the new page after them. For example,
                // 200 existing rows plus a page of 100 gives 200 rows, with the oldest 100
                // dropped.
                val newDataList = list.takeLast(100) + newList
                withContext(uiDispatcher, ResidenceControllerBindDataClosure3(this, newDataList))
                pagination.resetPageInProgress()
            }
            Pagination.DIRECTION.UP -> {
                val list = state.value.items
                // Mirrors the downward case: the new page goes in front of the first 100 existing
                // rows, and the rows below are dropped.
                val newDataList = newList + list.filter { it.id != -1 }.take(100)
                withContext(uiDispatcher, ResidenceControllerBindDataClosure4(this, newDataList))
                pagination.resetPageInProgress()
            }
            else -> {}
        }
    }

    /**
     * Resets paging and sets the direction to NONE, so bindData replaces the list instead of
     * splicing.
     */
    internal fun refreshNewList() {
        pagination.resetData()
        scrollDirection = Pagination.DIRECTION.NONE
        displayResidences()

    }

    /**
     * Each entity is cast to Residence and mapped to a row. The type/address and reference come
     * from ResidenceInjector, and the reference gets a "#: " prefix.
     */
    private suspend fun getStateList(apiList: List<ApiEntity>): List<ResidenceList> =
        apiList.mapIndexed { index, item ->
            val residence = item as Residence

            ResidenceList(
                id = residence.id,
                label = residence.name.orEmpty(),
                typeAddress = ResidenceInjector.getTypeAddress(residence),
                ref = "#: ${ResidenceInjector.getReference(residence)}"
            )
        }
}
