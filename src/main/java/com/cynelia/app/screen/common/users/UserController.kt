/*
 * Drives the user list screen by turning the saved filters and the typed search into query
 * parameters, fetching up to 100 users and grouping them into sections by first letter. Filter
 * parameters are rebuilt in init, and again whenever UserInjector.filterFlow emits this open type.
 * Filter changes and pull-to-refresh go through resetAndDisplay, and typing goes through a
 * one-second debounce. Both paths share refreshJob, so only the newest fetch keeps running.
 * currentSearch and filterParams are the shared state that displayUsers reads when it builds a
 * request. A tap on a row either navigates or, in picker modes, hands back the picked id.
 */
package com.cynelia.app.screen.common.users

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.db.DbUserFilters
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.extensions.isNumeric
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.user.UserList
import com.cynelia.app.models.user.UserOpenType
import com.cynelia.app.models.user.UserSection
import com.cynelia.app.screen.ApplicationInjector
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.screen.common.users.filter.UserFilterController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.AddFieldUseCase
import com.cynelia.app.useCases.contact.HelperContactsCommunication
import com.cynelia.app.useCases.user.GetUserCommunicationsUseCaseOld
import com.cynelia.app.useCases.user.filter.GetUserFiltersUseCase
import com.cynelia.app.useCases.user.filter.ResetUserFiltersUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The user list (GET /api/users): search, filters, sections by initial, communications of a user,
 * and for a picker open type the picked user id.
 */
class UserController(
    scope: CoroutineScope,
    private val openType: UserOpenType,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getUserCommunicationsUseCaseOld: GetUserCommunicationsUseCaseOld,
    private val getUserFiltersUseCase: GetUserFiltersUseCase,
) : Controller<UserState, UserEvent, UserInteraction>(scope) {

    /**
     * Secondary constructor that builds default use cases; the primary constructor takes them as
     * parameters.
     */
    constructor(scope: CoroutineScope, openType: UserOpenType) : this(
        scope,
        openType,
        GetDictionaryLabelUseCase(),
        GetUserCommunicationsUseCaseOld(),
        GetUserFiltersUseCase(),
    )

    companion object {
        // Debounce in milliseconds between the last search keystroke and the fetch.
        private const val DELAY = 1000L
        // Typed searches shorter than this many characters never start a fetch by themselves.
        private const val MIN_CHAR_AUTOCOMPLETE = 3
    }

    /**
     * The only fetch, debounced search or reset in flight; every launch cancels the previous one
     * first.
     */
    private var refreshJob: Job? = null
    /**
     * Trimmed search text last applied; new text equal to it is ignored.
     */
    private var currentSearch = ""
    /**
     * Query pairs built from the filters, kept as a list of pairs so a key such as search[group][]
     * can repeat.
     */
    private val filterParams = mutableListOf<Pair<String, String>>()
    /**
     * Number of filter kinds in use, pushed to state as nbFilters.
     */
    private var nbFilters = 0
    private val helper = HelperContactsCommunication(scope)

    init {
        // Each opening starts from the filters of its open type.
        ResetUserFiltersUseCase().invoke(openType)
        // Read after the reset so the first request uses the reset filters; this call also starts
        // the first fetch through resetAndDisplay.
        onFilterUpdated(getUserFiltersUseCase())
        // Collected eagerly for as long as scope lives; emissions naming another open type are
        // ignored.
        UserInjector.filterFlow
            .onEach { if (it == openType) onFilterUpdated(getUserFiltersUseCase()) }
            .flowOn(uiDispatcher)
            .shareIn(scope, SharingStarted.Eagerly)
    }

    /**
     * Labels come from the dictionary; inProgress starts true so the screen shows loading until
     * displayUsers first updates it.
     */
    override suspend fun computeInitialState(): UserState = UserState(
        screenLabel = getDictionaryLabelUseCase(Dictionary.Labels.users),
        searchPlaceHolder = getDictionaryLabelUseCase(Dictionary.Labels.search),
        inProgress = true,
        empty = getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_users),
    )

    override fun onInteraction(interaction: UserInteraction) {
        when (interaction) {
            UserInteraction.Back -> scope.launch(uiDispatcher) { sendEvent { UserEvent.GoBack } }
            UserInteraction.OpenFilter -> scope.launch(uiDispatcher) { updateState { it.copy(showFilters = openType) } }
            UserInteraction.FilterDismissed -> scope.launch(uiDispatcher) { updateState { it.copy(showFilters = null) } }
            UserInteraction.Refresh -> {
                // Skipped when canDoPTR() returns false; otherwise cached USER entities are
                // cleared before refetching.
                if (!canDoPTR()) return
                DataInjector.Storage.cacheClient.clearCacheByEntity(EntityNameSpace.USER)
                resetAndDisplay()
            }
            is UserInteraction.OnSearchText -> {
                // Whitespace-only changes, such as "abc" to "abc ", trim to the same text and stop
                // at the next check.
                val newSearch = interaction.text.trim()
                if (currentSearch == newSearch) return
                currentSearch = newSearch
                // Clearing the search refetches at once, with no debounce.
                if (newSearch.isEmpty()) {
                    resetAndDisplay()
                    return
                }
                // Debounced: a newer text cancels the pending search.
                refreshJob?.cancel()
                refreshJob = scope.launch(backgroundDispatcher) {
                    delay(DELAY)
                    // A 1- or 2-character search is stored but fetches nothing here; it still
                    // applies to the next resetAndDisplay, for example after a filter change.
                    if (isActive && newSearch.length >= MIN_CHAR_AUTOCOMPLETE) displayUsers()
                }
            }
            is UserInteraction.OpenDetails -> when (openType) {
                // Default and home-shortcut openings navigate to the user's details.
                UserOpenType.DEFAULT, UserOpenType.HOME_SHORTCUT ->
                    scope.launch(uiDispatcher) { sendEvent { UserEvent.GotoDetails(interaction.id) } }
                else -> {
                    // A picker stores and returns the picked id, then closes.
                    AddFieldUseCase().invoke(openType.field, interaction.id.toString())
                    // The id is emitted on openType.flowId before GoBack is sent, so listeners get
                    // it before the close event.
                    scope.launch(uiDispatcher) {
                        openType.flowId.emit(interaction.id)
                        sendEvent { UserEvent.GoBack }
                    }
                }
            }
            is UserInteraction.OnContactCommunication -> scope.launch(uiDispatcher) {
                // The sheet shows while contactCommunications is non-null; dismissing sets it back
                // to null.
                updateState { it.copy(contactCommunications = getUserCommunicationsUseCaseOld(interaction.id)) }
            }
            UserInteraction.OnContactCommunicationDismissed -> scope.launch(uiDispatcher) {
                updateState { it.copy(contactCommunications = null) }
            }
            is UserInteraction.OnContactPhone -> helper.open(ContactsCommunication.PHONE, interaction.value, null)
            is UserInteraction.OnContactSms -> helper.open(ContactsCommunication.SMS, interaction.value, null)
            is UserInteraction.OnContactMail -> helper.open(ContactsCommunication.MAIL, interaction.value, null)
            is UserInteraction.OnContactWhatsApp -> helper.open(ContactsCommunication.WHATSAPP, interaction.value, null)
            is UserInteraction.OnContactCopy -> helper.open(ContactsCommunication.COPY, interaction.value, null)
        }
    }

    /**
     * Turns the saved filters into query parameters: the active state (both or none checked sends
     * none), the profiles, the agency and the company.
     */
    private fun onFilterUpdated(filters: DbUserFilters) {
        // Count and parameters are rebuilt from scratch on each call, so no earlier filter carries
        // over.
        nbFilters = 0
        filterParams.clear()
        when (filters.active) {
            // Only a single checked state sends search[active]; any other value sends nothing.
            UserFilterController.ACTIVE -> filterParams += "search[active]" to "1"
            UserFilterController.INACTIVE -> filterParams += "search[active]" to "0"
            else -> Unit
        }
        // filterParams was just cleared, so it is non-empty only if the active filter was added.
        // Example: ACTIVE, profile "[3,5]" and agency 7 give active=1, two search[group][] pairs
        // for 3 and 5, agency=7, and nbFilters 3.
        if (filterParams.isNotEmpty()) nbFilters++
        filters.profile?.let { ids ->
            val groups = Json.decodeFromString(ListSerializer(Int.serializer()), ids)
            // profile holds a JSON array of ints; an empty array adds neither a count nor
            // parameters.
            if (groups.isNotEmpty()) nbFilters++
            groups.forEach { filterParams += "search[group][]" to it.toString() }
        }
        filters.agency?.let {
            nbFilters++
            filterParams += "search[agency]" to it.toString()
        }
        filters.company?.let {
            nbFilters++
            filterParams += "search[company]" to it.toString()
        }
        // Every filter change refetches at once.
        resetAndDisplay()
    }

    private fun resetAndDisplay() {
        // Cancels any pending debounced search, so a reset wins over typing in progress.
        refreshJob?.cancel()
        refreshJob = scope.launch(backgroundDispatcher) {
            if (!isActive) return@launch
            // nbFilters reaches the screen together with the loading flag, before the fetch
            // returns.
            updateState { it.copy(inProgress = true, nbFilters = nbFilters) }
            displayUsers()
        }
    }

    private suspend fun displayUsers() {
        // Always the first page of at most 100 users; no later page is requested.
        val params = mutableListOf("offset" to "0", "limit" to "100")
        if (currentSearch.isNotNullOrEmpty()) {
            params += "order[]" to "keyword"
            // A search for which isNumeric holds, such as "42", is sent as search[id], and other
            // text such as "ann" as search[keyword]; both are ordered by keyword.
            params += (if (currentSearch.isNumeric()) "search[id]" else "search[keyword]") to currentSearch
        }
        // Filter pairs go after the paging and search pairs.
        params += filterParams
        val entity = DataInjector.Manager.userManager.getUsers(params.toList())
        // On error only the loading flag is cleared, and the previous sections stay on screen.
        if (entity.error != null) {
            updateState { it.copy(inProgress = false) }
            return
        }
        // A response without error is treated as a DataListEntity whose list holds User rows.
        entity as DataListEntity
        @Suppress("UNCHECKED_CAST")
        val users = entity.list as List<User>
        // Sorted case-insensitively by labelTop, then grouped by its uppercased first character,
        // with an empty label going to "#". Labels "bob", "Alice" and "" give sections "#", "A",
        // "B" in that order.
        val sections = users
            .map { user ->
                UserList(
                    id = user.id,
                    labelTop = UserInjector.getUserLabel(user),
                    labelBottom = UserInjector.getUserJobAgencyLabel(user),
                    active = user.active == 1,
                    actionsEnabled = UserInjector.hasActions(user),
                )
            }
            .sortedBy { it.labelTop.lowercase() }
            .groupBy { it.labelTop.firstOrNull()?.uppercaseChar()?.toString() ?: "#" }
            .map { (label, list) -> UserSection(label, list) }
        // counter comes from the server's totalItems, which can exceed the 100 rows fetched.
        updateState {
            it.copy(
                counter = ApplicationInjector.getCounter(entity.totalItems.toInt()),
                users = sections,
                inProgress = false,
            )
        }
    }
}
