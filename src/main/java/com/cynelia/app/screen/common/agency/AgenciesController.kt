/*
 * Drives an agencies list screen. It keeps the current search text and the active filter
 * parameters, builds a query for the agency manager, and maps the results into display rows that
 * are pushed to state on the UI dispatcher. Search, refresh and filter changes all end in
 * resetAndDisplay. That method cancels the running load job and starts a new one on the background
 * dispatcher, so a newer load replaces an older one. The remaining interactions only send events,
 * update state, or open calls and mail.
 */
package com.cynelia.app.screen.common.agency

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.db.DbAgencyFilters
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.extensions.isNumeric
import com.cynelia.app.models.agency.AgencyList
import com.cynelia.app.models.agency.AgencyOpenType
import com.cynelia.app.screen.common.injectors.AgencyInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.agencies.GetAgencyCommunicationsUseCaseOld
import com.cynelia.app.useCases.agencies.filter.GetAgencyFiltersUseCase
import com.cynelia.app.useCases.agencies.filter.ResetAgencyFiltersUseCase
import com.cynelia.app.useCases.catalog.city.GetCityByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.AddFieldUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

/**
 * openType decides whether opening an agency's details records and emits the chosen id, or does
 * nothing.
 */
class AgenciesController(
    scope: CoroutineScope,
    internal val openType: AgencyOpenType,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getCityByIdUseCase: GetCityByIdUseCase,
    internal val getAgencyCommunicationsUseCaseOld: GetAgencyCommunicationsUseCaseOld,
    private val getAgencyFiltersUseCase: GetAgencyFiltersUseCase,
) : Controller<AgenciesState, AgenciesEvent, AgenciesInteraction>(scope) {

    companion object {
        private const val DELAY = 1000L
        private const val MIN_CHAR_AUTOCOMPLETE = 3
    }

    /**
     * Builds fresh default instances of each use case, so callers only pass the scope and open
     * type.
     */
    constructor(scope: CoroutineScope, openType: AgencyOpenType) : this(
        scope,
        openType,
        GetDictionaryLabelUseCase(),
        GetCityByIdUseCase(),
        GetAgencyCommunicationsUseCaseOld(),
        GetAgencyFiltersUseCase(),
    )

    /**
     * Holds the single load in flight; every new load cancels it first and then replaces it.
     */
    private var refreshJob: Job? = null
    /**
     * The last accepted trimmed search text, compared against new input to skip reloading for an
     * unchanged search.
     */
    private var currentSearch = ""
    private val additionalParams = mutableListOf<Pair<String, String>>()
    /**
     * Rebuilt from scratch on every filter change, so stale filter entries never carry over.
     */
    private val filterParams = mutableListOf<Pair<String, String>>()

    /**
     * Number of filters currently set, from 0 to 2.
     */
    internal var nbFilters = 0

    /**
     * Filters are reset for the open type before they are read, so the first load starts from the
     * reset filters. The filter flow is shared eagerly, so every later emission reruns
     * onFilterUpdated on the UI dispatcher.
     */
    init {
        ResetAgencyFiltersUseCase().invoke(openType)
        // check initial filters
        onFilterUpdated(getAgencyFiltersUseCase.invoke())
        // onFilterUpdated has already started a load; this call cancels that job and starts a
        // fresh one.
        resetAndDisplay()
        // observe filter
        AgencyInjector.filterFlow
            .onEach { onFilterUpdated(it) }
            .flowOn(uiDispatcher)
            .shareIn(scope, started = SharingStarted.Eagerly)
    }

    /**
     * inProgress starts true, so the screen shows loading until the first load updates state.
     */
    override suspend fun computeInitialState(): AgenciesState {
        return AgenciesState(
            screenLabel = getDictionaryLabelUseCase.invoke(Dictionary.Labels.agencies_capitalized),
            searchPlaceHolder = getDictionaryLabelUseCase.invoke(Dictionary.Labels.search),
            agencies = emptyList(),
            inProgress = true,
            empty = getDictionaryLabelUseCase.invoke(Dictionary.Labels.we_couldnt_find_any_agencies),
        )
    }

    override fun onInteraction(interaction: AgenciesInteraction) {
        when (interaction) {
            AgenciesInteraction.Back -> {
                scope.launch(uiDispatcher) { sendEvent(AgenciesControllerOnInteractionClosure1x1) }
            }
            AgenciesInteraction.OpenFilter -> {
                scope.launch(uiDispatcher) { updateState(AgenciesControllerOnInteractionClosure2x1(this@AgenciesController)) }
            }
            AgenciesInteraction.FilterDismissed -> {
                scope.launch(uiDispatcher) { updateState(AgenciesControllerOnInteractionClosure3x1) }
            }
            AgenciesInteraction.Refresh -> {
                // Pull-to-refresh is ignored when canDoPTR refuses it; otherwise the cached agency
                // entities are cleared before reloading.
                if (!canDoPTR()) return
                DataInjector.Storage.cacheClient.clearCacheByEntity(EntityNameSpace.AGENCY)
                resetAndDisplay()
            }
            is AgenciesInteraction.OnSearchText -> {
                // Trimming makes "abc " and "abc" the same search, so the duplicate check below
                // skips it.
                val newSearch = interaction.text.trim().toString()
                if (currentSearch == newSearch) return
                // Clearing the search reloads the unfiltered list right away through
                // resetAndDisplay.
                if (newSearch.isEmpty()) {
                    currentSearch = newSearch
                    resetAndDisplay()
                    return
                }
                // A non-empty search cancels any pending load before launching its own background
                // job with the new text.
                refreshJob?.cancel()
                currentSearch = newSearch
                refreshJob = scope.launch(backgroundDispatcher, block = AgenciesControllerOnInteractionClosure4(newSearch, this))
            }
            is AgenciesInteraction.OpenDetails -> {
                // HOME_SHORTCUT and DEFAULT ignore the tap. Any other open type stores the id in
                // its field, emits it on its flow, and then sends an event.
                when(openType){
                    AgencyOpenType.HOME_SHORTCUT,
                    AgencyOpenType.DEFAULT -> {}
                    else -> {
                        AddFieldUseCase().invoke(openType.field, interaction.id.toString())
                        scope.launch(uiDispatcher) {
                            openType.flowId.emit(interaction.id)
                            sendEvent(AgenciesControllerOnInteractionClosure5x1)
                        }
                    }
                }
            }
            is AgenciesInteraction.OnContactCommunication -> {
                scope.launch(uiDispatcher) {
                    updateState(AgenciesControllerOnInteractionClosure6x1(this@AgenciesController, interaction))
                }
            }
            AgenciesInteraction.OnContactCommunicationDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState(AgenciesControllerOnInteractionClosure7x1)
                }
            }
            is AgenciesInteraction.OnContactPhone -> {
                Injector.Platform.openManager.openCall(interaction.number)
            }
            is AgenciesInteraction.OnContactMail -> {
                Injector.Platform.openManager.openMail(interaction.address)
            }
            is AgenciesInteraction.OnContactBrowser -> {
                val website = if (interaction.url.startsWith("http")) interaction.url
                else "http://${interaction.url}"
                scope.launch(uiDispatcher) { sendEvent(AgenciesControllerOnInteractionClosure8x1(website)) }
            }
        }
    }

    /**
     * If both company and network are set, nbFilters becomes 2 with two params; null filters leave
     * 0 and an empty list. Either way the list reloads.
     */
    private fun onFilterUpdated(filters: DbAgencyFilters?) {
        nbFilters = 0
        filterParams.clear()
        filters?.company?.let {
            nbFilters++
            filterParams.add("search[company]" to it.toString())
        }
        filters?.network?.let {
            nbFilters++
            filterParams.add("search[network]" to it.toString())
        }
        resetAndDisplay()
    }

    private fun resetAndDisplay() {
        refreshJob?.cancel()
        refreshJob = scope.launch(backgroundDispatcher) {
            // Skips the state update and load if the job was cancelled before its body began.
            if (!isActive) return@launch
            updateState(AgenciesControllerResetAndDisplayClosure1x1(this@AgenciesController))
            displayAgencies()
        }
    }

    // loads the agencies matching the current search and filters
    internal suspend fun displayAgencies() {
        // Every load asks for the first 100 agencies from offset 0.
        val params = listOf("offset" to "0", "limit" to "100").toMutableList()
        if (currentSearch.isNotNullOrEmpty()) {
            params.add("order[]" to "keyword")
            // A search of "42" is sent as search[id]=42, while "abc" is sent as
            // search[keyword]=abc. Ordering by keyword is added only when a search is present.
            if (currentSearch.isNumeric()) {
                params.add("search[id]" to currentSearch)
            } else {
                params.add("search[keyword]" to currentSearch)
            }
        }
        if (additionalParams.isNotEmpty()) {
            params.addAll(additionalParams)
        }
        if (filterParams.isNotEmpty()) {
            params.addAll(filterParams)
        }
        val agencyManager = DataInjector.Manager.agencyManager
        val entity = agencyManager.getAgencies(params.toList())
        // On error, the error closure runs on the UI dispatcher and no list is built.
        if (entity.error != null) {
            withContext(uiDispatcher, AgenciesControllerDisplayAgenciesClosure2(this))
            return
        }
        // A result without an error is treated as a DataListEntity of Agency items.
        entity as DataListEntity
        val agencies = entity.list as List<Agency>
        val agencyList = agencies.map { agency ->
            val city = getCityByIdUseCase.invoke(agency.cityId)
            // For address "A", extra line "B", zipcode "Z" and city "C", the row text is "A\nB\nZ
            // C"; without an extra line it is "A\nZ C".
            val addressMore = if (!agency.addressMore.isNullOrEmpty()) "\n${agency.addressMore}" else ""
            AgencyList(
                agency.id,
                agency.name ?: "",
                "${agency.address}$addressMore\n${agency.zipcode} ${city?.name ?: ""}",
                AgencyInjector.hasActions(agency),
            )
        }
        // Hands both the raw agencies and the built rows to the state update on the UI dispatcher.
        withContext(uiDispatcher, AgenciesControllerDisplayAgenciesClosure3(this, agencies, agencyList))
    }
}
