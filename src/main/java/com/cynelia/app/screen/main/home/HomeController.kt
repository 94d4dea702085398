/*
 * Drives the home screen: it builds the list of HomeItem rows (spacers, the tab bar, shortcut
 * items and news items) held in HomeState, and turns user interactions into state updates or
 * navigation HomeEvents. At construction it eagerly collects the current account id flow, the
 * account-loaded flow and the home counters flow. A new account id cancels the pending item
 * rebuild, restarts the calendar event collection and the hourly calendar fetch, and notifies both
 * child controllers. A loaded account triggers loading of the user and the tabs, then publishes
 * that the home is initialized. The selected tab index is kept in indexTab and saved under
 * "home_tab"; refreshItems is the one path that rebuilds the item list.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.db.GetCalendarsByPeriods
import com.cynelia.app.extensions.capitalizeFirstLetter
import com.cynelia.app.models.form.data.FactoryButtonData
import com.cynelia.app.models.form.sheet.SheetBlocFlow
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.models.form.sheet.castCounter
import com.cynelia.app.models.general.TabScopeSealed
import com.cynelia.app.models.general.bottomAction.HomeShortcuts
import com.cynelia.app.models.home.HomeItem
import com.cynelia.app.models.home.HomeSeeAllType
import com.cynelia.app.models.home.HomeShortcutType
import com.cynelia.app.models.home.HomeTabLabel
import com.cynelia.app.models.home.TabHome
import com.cynelia.app.models.leads.LeadOpenType
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.models.request.RequestListType
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.ApplicationInjector
import com.cynelia.app.screen.main.home.news.NewsController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.useCases.account.GetFlowCurrentAccountIdUseCase
import com.cynelia.app.useCases.account.update.GetFlowAccountLoadedUseCase
import com.cynelia.app.useCases.account.update.IsAccountLoadedUseCase
import com.cynelia.app.useCases.appUser.GetAppUserByIdUseCase
import com.cynelia.app.useCases.calendar.GetFlowCalendarEventsHomeUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.AddFieldUseCase
import com.cynelia.app.useCases.common.GetFieldUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.home.InitTabHomeListUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.plus

import java.util.Locale

/**
 * Home screen controller that coordinates a shortcut controller and a news controller and merges
 * their items into one list.
 */
class HomeController(
    scope: CoroutineScope,
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getAppUserByIdUseCase: GetAppUserByIdUseCase,
    private val isAccountLoadedUseCase: IsAccountLoadedUseCase,
    private val addFieldUseCase: AddFieldUseCase,
    internal val displayToastUseCase: DisplayToastUseCase
) : Controller<HomeState, HomeEvent, HomeInteraction>(scope) {
    /**
     * INDEX_TABS is the id of the tab row, placed between the spacers with ids 99 and 101 in
     * createItems; DELAY_REFRESH_CALENDAR is 1000 * 60 * 60 = 3,600,000 ms between calendar
     * fetches.
     */
    companion object {
        const val INDEX_TABS = 100
        const val DELAY_REFRESH_CALENDAR = 1000L * 60 * 60 // 1H
        const val MAX_ITEMS = 3
    }

    /**
     * Convenience constructor that builds a fresh instance of each use case, while the primary
     * constructor lets callers pass their own.
     */
    constructor(scope: CoroutineScope) : this(
        scope,
        GetDictionaryLabelUseCase(),
        GetAppUserByIdUseCase(),
        IsAccountLoadedUseCase(),
        AddFieldUseCase(),
        DisplayToastUseCase()
    )

    /**
     * Each job is kept so that a newer launch can cancel the previous one; refreshJob is cancelled
     * both by refreshItems and by onAccountIdChanged.
     */
    private var calendarEventsJob: Job? = null
    private var calendarRefreshJob: Job? = null
    private var refreshJob: Job? = null

    /**
     * Although both child controllers are lazy, listController below reads them while the class is
     * being built, so both exist once the constructor finishes.
     */
    private val shortcutController: HomeShortcutController by lazy(HomeControllerShortcutControllerClosure2(scope))
    private val newsController: NewsController by lazy(HomeControllerNewsControllerClosure2(scope))

    /**
     * -1 means no account id has been received yet, and "see all" clicks are ignored while it
     * holds.
     */
    private var accountId = -1
    internal var userName = ""
    internal var userPicture = ""
    /**
     * Stays true until the first non-null account id arrives, and is passed to the tab, shortcut
     * and news items so they can render loading placeholders.
     */
    private var pageLoading = true
    private val listController: List<HomeInterface> =
        listOf(shortcutController, newsController)
    /**
     * Placeholder tabs shown until initializeAccount swaps in the account's real tabs.
     */
    private var listTabs: List<TabHome> = getMockListForShimmer()
    /**
     * Restores the tab saved on TabClicked; with nothing saved it starts at 0, and
     * initializeAccount resets it to 0 when it exceeds the real tab count.
     */
    private var indexTab: Int = GetFieldUseCase()("home_tab")?.toInt() ?: 0

    init {
        /*
            Listen to account id and account loaded changes.
            Default id is -1 (no account has been set).
            Then collect the home counters.
         */
        GetFlowCurrentAccountIdUseCase().invoke()
            .onEach(::onAccountIdChanged)
            .flowOn(Dispatchers.Main)
            .shareIn(scope, SharingStarted.Eagerly)

        // The account-loaded flow is also shared eagerly in the controller scope, so it is
        // collected for as long as that scope lives.
        GetFlowAccountLoadedUseCase().invoke()
            .onEach(HomeControllerClosure2(this))
            .flowOn(Dispatchers.Main)
            .shareIn(scope, SharingStarted.Eagerly)
        // collectLatest cancels the handling of an older counters value as soon as a newer one
        // arrives.
        scope.launch(uiDispatcher) {
            HomeInjector.getCountersFlow().collectLatest(HomeControllerClosure3x1(this@HomeController))
        }
    }

    /******************
     * eventStates
    ******************/

    override suspend fun computeInitialState(): HomeState {
        // On first use userName and userPicture are still empty and the items come from the
        // placeholder tabs, unless initializeAccount has already run.
        return HomeState(
            userName,
            getDictionaryLabelUseCase(Dictionary.Labels.quick_search),
            userPicture,
            createItems(),
            sheet = null
        )
    }

    /*********************
     * actions
     *********************/

    // Publics functions

    override fun onInteraction(interaction: HomeInteraction) {
        when (interaction) {
            HomeInteraction.GotoMultiAccount -> {
                scope.launch(uiDispatcher) { sendEvent(HomeControllerOnInteractionClosure1x1) }
            }

            HomeInteraction.FastSearch -> scope.launch(uiDispatcher) { sendEvent(HomeControllerOnInteractionClosure2x1) }

            is HomeInteraction.TabClicked -> {
                // Order matters: the index is stored first, then the tab scope in HomeInjector is
                // updated before the shortcut controller reads the tab. The index must be within
                // listTabs. It is saved so the constructor can restore it next time.
                indexTab = interaction.index
                HomeInjector.updateTabScope(listTabs[indexTab].scope)
                addFieldUseCase("home_tab", indexTab.toString())
                shortcutController.tabClicked(listTabs[indexTab])
                // The news tab switch is suspending, so it runs in a coroutine and the rebuild
                // follows only after it returns.
                scope.launch(uiDispatcher) {
                    newsController.tabClicked(listTabs[indexTab].searchFile)
                    refreshItems()
                }
            }

            is HomeInteraction.AllClicked -> {
                // Ignored until onAccountIdChanged has set an account id.
                if (accountId == -1) return
                when (interaction.type) {
                    HomeSeeAllType.EVENT -> sendEvent(HomeEvent.AllEvents)
                    HomeSeeAllType.NEWS -> sendEvent(HomeEvent.AllNews)
                    HomeSeeAllType.NOTIFICATION -> sendEvent(HomeEvent.AllNotifications)
                    else -> {}
                }
            }

            HomeInteraction.Refresh -> {
                if (!canDoPTR()) return
                // The calendar cache is cleared before launchRefreshCalendar restarts the hourly
                // loop, whose first pass fetches right away; the home cache is cleared before the
                // shortcut controller refreshes the current tab.
                DataInjector.Storage.cacheClient.clearCacheByEntity(EntityNameSpace.CALENDAR)
                launchRefreshCalendar()
                DataInjector.Storage.cacheClient.clearCacheByEntity(EntityNameSpace.HOME)
                shortcutController.refreshCurrent()
                /*
                    Launch background dispatcher job
                 */
                scope.launch(backgroundDispatcher) {
                    // refreshItems launches its own work on uiDispatcher, so this coroutine only
                    // triggers the rebuild.
                    refreshItems()
                }
            }

            is HomeInteraction.ShortcutsActions -> {
                when (interaction.type) {
                    // Contact, user, agency and product shortcuts navigate directly, while the
                    // other types open a sheet through a state update.
                    HomeShortcutType.CONTACT -> scope.launch(uiDispatcher) { sendEvent(HomeControllerOnInteractionClosure5x1) }
                    HomeShortcutType.USER -> scope.launch(uiDispatcher) { sendEvent(HomeControllerOnInteractionClosure6x1) }
                    HomeShortcutType.AGENCY -> scope.launch(uiDispatcher) { sendEvent(HomeControllerOnInteractionClosure7x1) }
                    HomeShortcutType.PRODUCTS -> scope.launch(uiDispatcher) { sendEvent(HomeControllerOnInteractionClosure8x1) }
                    else -> {
                        /*
                        Case action is a submenu (leads, requests, or agreements)
                         */
                        scope.launch(uiDispatcher) {
                            updateState(HomeControllerOnInteractionClosure9x1(this@HomeController, interaction))
                        }
                    }
                }
            }

            HomeInteraction.ShortcutsActionsDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState(HomeControllerOnInteractionClosure10x1)
                }
            }

            is HomeInteraction.ShortcutsActionsSelected -> {
                // The tab scope is read once, so every lead or request event below carries the
                // scope of the tab that was active at selection.
                val currentTabScope = HomeInjector.getCurrentTabScope()
                /*
                    Select specific event to properly navigate to leads, requests, agreements or to add lead, request
                 */
                val selected = interaction
                // The mapping matches sendEvent(HomeShortcuts). Agreement events carry no tab
                // scope, the add actions open creation screens, and other values do nothing.
                when (selected.type) {
                    HomeShortcuts.AGREEMENTS_ALL,
                    HomeShortcuts.AGREEMENTS_EXPIRED,
                    HomeShortcuts.AGREEMENTS_EXPIRED_SOON -> {
                        // The else branch only makes the when exhaustive, because the outer branch
                        // admits just the three agreement values.
                        val type = when (selected.type) {
                            HomeShortcuts.AGREEMENTS_ALL -> ProductOpenType.AGREEMENTS_ALL
                            HomeShortcuts.AGREEMENTS_EXPIRED -> ProductOpenType.AGREEMENTS_EXPIRED
                            HomeShortcuts.AGREEMENTS_EXPIRED_SOON -> ProductOpenType.AGREEMENTS_EXPIRED_SOON
                            else -> ProductOpenType.DEFAULT
                        }
                        sendEvent(HomeEvent.OpenProductList(type))
                    }

                    HomeShortcuts.LEADS_ALL -> sendEvent(
                        HomeEvent.LeadAction(
                            LeadOpenType.LEADS_ALL,
                            currentTabScope.tabScope
                        )
                    )

                    HomeShortcuts.NEW_LEADS -> sendEvent(
                        HomeEvent.LeadAction(
                            LeadOpenType.NEW_LEADS,
                            currentTabScope.tabScope
                        )
                    )

                    HomeShortcuts.LEADS_PENDING -> sendEvent(
                        HomeEvent.LeadAction(
                            LeadOpenType.LEADS_PENDING,
                            currentTabScope.tabScope
                        )
                    )

                    HomeShortcuts.LEADS_ADD -> sendEvent(HomeEvent.GotoAddLead)

                    HomeShortcuts.REQUESTS_ALL -> sendEvent(
                        HomeEvent.RequestAction(
                            RequestListType.REQUEST_ALL,
                            currentTabScope.tabScope
                        )
                    )

                    HomeShortcuts.REQUESTS_CROSSING_TO_DO -> sendEvent(
                        HomeEvent.RequestAction(
                            RequestListType.REQUEST_CROSSING_TO_DO,
                            currentTabScope.tabScope
                        )
                    )

                    HomeShortcuts.REQUESTS_INCOMPLETE -> sendEvent(
                        HomeEvent.RequestAction(
                            RequestListType.REQUEST_INCOMPLETE,
                            currentTabScope.tabScope
                        )
                    )

                    HomeShortcuts.REQUESTS_ADD -> sendEvent(HomeEvent.GotoAddRequest)
                    else -> {}
                }
            }

            is HomeInteraction.ToggleExpandNews -> {
                // The expansion flag lives in the news controller, so the list is rebuilt right
                // after the toggle to show it.
                newsController.toggleExpandNews(interaction.item.newsId)
                refreshItems()
            }

            is HomeInteraction.DeleteComment -> scope.launch(uiDispatcher) {
                // The suspending delete is bracketed by two state updates; the second one runs
                // only after deleteNewsComment returns.
                updateState(HomeControllerOnInteractionClosure11x1)
                newsController.deleteNewsComment(
                    interaction.item.newsId,
                    interaction.item.commentId,
                    HomeControllerOnInteractionClosure11x2(this@HomeController)
                )
                updateState(HomeControllerOnInteractionClosure11x3)
            }

            is HomeInteraction.OnEditTextChange -> {
                // The text is only stored in the news controller; the list is rebuilt later, on
                // OnEditTextValidated.
                newsController.onEditTextChange(interaction.item.newsId, interaction.text)
            }

            is HomeInteraction.OnEditTextValidated -> refreshItems()

            is HomeInteraction.PostComment -> scope.launch(uiDispatcher) {
                // Same bracket as DeleteComment: one state update before the suspending post and
                // one after it returns.
                updateState(HomeControllerOnInteractionClosure12x1)
                newsController.postNewsComment(
                    interaction.item.newsId,
                    interaction.message,
                    HomeControllerOnInteractionClosure12x2(this@HomeController)
                )
                updateState(HomeControllerOnInteractionClosure12x3)
            }

            is HomeInteraction.OpenProduct -> {
                sendEvent(HomeEvent.OpenProduct(interaction.item.productId))
            }

            is HomeInteraction.OpenUser -> {
                sendEvent(HomeEvent.OpenUser(interaction.item.userId))
            }

            is HomeInteraction.OpenRequest -> {
                sendEvent(HomeEvent.OpenRequest(interaction.item.requestId))
            }

            else -> Unit
        }
    }

    /*
        Sends the event matching the selected shortcut for the current tab scope
     */
    internal fun sendEvent(type: HomeShortcuts) {
        // Shortcut-to-event mapping for callers outside onInteraction; lead and request events
        // carry the current tab scope, agreement events do not, and unlisted values send nothing.
        val currentTabScope: TabScopeSealed = HomeInjector.getCurrentTabScope()
        when (type) {
            HomeShortcuts.AGREEMENTS_ALL -> sendEvent(HomeEvent.OpenProductList(ProductOpenType.AGREEMENTS_ALL))
            HomeShortcuts.AGREEMENTS_EXPIRED -> sendEvent(HomeEvent.OpenProductList(ProductOpenType.AGREEMENTS_EXPIRED))
            HomeShortcuts.AGREEMENTS_EXPIRED_SOON -> sendEvent(
                HomeEvent.OpenProductList(
                    ProductOpenType.AGREEMENTS_EXPIRED_SOON
                )
            )

            HomeShortcuts.LEADS_ALL -> sendEvent(
                HomeEvent.LeadAction(
                    LeadOpenType.LEADS_ALL,
                    currentTabScope.tabScope
                )
            )

            HomeShortcuts.NEW_LEADS -> sendEvent(
                HomeEvent.LeadAction(
                    LeadOpenType.NEW_LEADS,
                    currentTabScope.tabScope
                )
            )

            HomeShortcuts.LEADS_PENDING -> sendEvent(
                HomeEvent.LeadAction(
                    LeadOpenType.LEADS_PENDING,
                    currentTabScope.tabScope
                )
            )

            HomeShortcuts.LEADS_ADD -> sendEvent(HomeEvent.GotoAddLead)

            HomeShortcuts.REQUESTS_ALL -> sendEvent(
                HomeEvent.RequestAction(
                    RequestListType.REQUEST_ALL,
                    currentTabScope.tabScope
                )
            )

            HomeShortcuts.REQUESTS_CROSSING_TO_DO -> sendEvent(
                HomeEvent.RequestAction(
                    RequestListType.REQUEST_CROSSING_TO_DO,
                    currentTabScope.tabScope
                )
            )

            HomeShortcuts.REQUESTS_INCOMPLETE -> sendEvent(
                HomeEvent.RequestAction(
                    RequestListType.REQUEST_INCOMPLETE,
                    currentTabScope.tabScope
                )
            )

            HomeShortcuts.REQUESTS_ADD -> sendEvent(HomeEvent.GotoAddRequest)
            else -> {}
        }
    }

    /*
        Specific data for quick actions
     */
    internal fun getData(type: HomeShortcutType): SheetData? {
        // Only leads, requests and agreements have a sheet; every other shortcut type yields null.
        return when (type) {
            HomeShortcutType.LEADS -> {
                getLeadsData(type)
            }

            HomeShortcutType.REQUESTS -> {
                getRequestData(type)
            }

            HomeShortcutType.AGREEMENTS -> {
                getAgreementData(type)
            }

            else -> {
                null
            }
        }
    }

    /*
        Generic function which builds the different quick actions dynamic lists
     */
    private fun getData(
        type: HomeShortcutType,
        flows: List<SheetBlocFlow>,
        action: String? = null,
        actionType: HomeShortcuts? = null
    ): SheetData {
        // The SheetData is built and returned at once; the coroutines below are launched without
        // being awaited, so the caller gets the data before they finish. A primary button exists
        // only when an action label is given.
        val data = SheetData(
            title = shortcutController.getShortcutActionsTitle(type),
            buttonData = if (action != null) FactoryButtonData.primary(action) else null,
            blocsFlow = flows
        )
        scope.launch(uiDispatcher, block = HomeControllerGetDataClosure(data, this))
        if (actionType != null) {
            // Only lead and request sheets pass an actionType; the agreement sheet has no action
            // button and so skips this coroutine.
            scope.launch(uiDispatcher, block = HomeControllerGetDataClosure2(data, this, actionType))
        }
        return data
    }

    /*
        Data displayed to action leads
        Contains a list of flows + one single action
     */
    private fun getLeadsData(type: HomeShortcutType): SheetData {
        return getData(
            type,
            getLeadsBlocsFlow(),
            getDictionaryLabelUseCase(Dictionary.Labels.create_a_lead),
            HomeShortcuts.LEADS_ADD
        )
    }

    /*
        Data displayed to request action
        Contains a list of flows + one single action
     */
    private fun getRequestData(type: HomeShortcutType): SheetData {
        return getData(
            type,
            getRequestBlocsFlow(),
            getDictionaryLabelUseCase(Dictionary.Labels.create_a_request),
            HomeShortcuts.REQUESTS_ADD
        )
    }

    /*
        Data displayed with agreement action
        Contains a list of flows
     */
    private fun getAgreementData(type: HomeShortcutType): SheetData {
        return getData(
            type,
            getAgreementsBlocsFlow()
        )
    }

    private fun collect(flow: SheetItemFlow) {
        // Each counter item gets its own coroutine in the controller scope; no job is kept for it,
        // so it is not cancelled by the refresh or account-change logic.
        scope.launch(uiDispatcher, block = HomeControllerCollectClosure(flow, this))
    }

    /*
        Specific list of flows to display on leads sheet to count the different categories of leads
     */
    private fun getLeadsBlocsFlow(): List<SheetBlocFlow> {
        // Each counter flow is started before the blocks are assembled. The first block holds the
        // "all" counter alone and the second holds the two subcategories; with non-null arguments
        // listOfNotNull keeps them all.
        val allLeads = SheetItemFlow(shortcutController.createAllLeads().castCounter())
        val newLeads = SheetItemFlow(shortcutController.createNewLeads().castCounter())
        val pendingLeads = SheetItemFlow(shortcutController.createLeadsPending().castCounter())
        collect(allLeads)
        collect(newLeads)
        collect(pendingLeads)
        return listOfNotNull(
            SheetBlocFlow(flows = listOfNotNull(allLeads)),
            SheetBlocFlow(flows = listOfNotNull(newLeads, pendingLeads))
        )
    }

    /*
        Specific list of flows to display on request sheet to count the different categories of requests
     */
    private fun getRequestBlocsFlow(): List<SheetBlocFlow> {
        // Same layout as the lead sheet: all requests in the first block, crossing and incomplete
        // requests in the second.
        val allRequests =
            SheetItemFlow(flowItem = shortcutController.createAllRequests().castCounter())
        val crossingRequests = SheetItemFlow(shortcutController.createCrossingRequests().castCounter())
        val incompleteRequests =
            SheetItemFlow(shortcutController.createIncompleteRequests().castCounter())
        collect(allRequests)
        collect(crossingRequests)
        collect(incompleteRequests)
        return listOfNotNull(
            SheetBlocFlow(flows = listOfNotNull(allRequests)),
            SheetBlocFlow(flows = listOfNotNull(crossingRequests, incompleteRequests))
        )
    }

    /*
        Specific list of flows to display on agreement sheet to count the different categories of agreements
     */
    private fun getAgreementsBlocsFlow(): List<SheetBlocFlow> {
        // Same layout again: all agreements first, then expired and soon-expired together.
        val allAgreements = SheetItemFlow(flowItem = shortcutController.createAllAgreements().castCounter())
        val expiredAgreements = SheetItemFlow(shortcutController.createExpiredAgreements().castCounter())
        val expiredSoonAgreements = SheetItemFlow(shortcutController.createExpiredSoonAgreements().castCounter())
        collect(allAgreements)
        collect(expiredAgreements)
        collect(expiredSoonAgreements)
        return listOfNotNull(
            SheetBlocFlow(flows = listOfNotNull(allAgreements)),
            SheetBlocFlow(flows = listOfNotNull(expiredAgreements, expiredSoonAgreements))
        )
    }

    /******************
     * use cases
    ******************/

    internal fun onAccountIdChanged(newAccountId: String?) {
        println("lifecycle HomeController onAccountIdChanged newAccountId: $newAccountId")

        // The refresh job and the calendar loop are stopped even for a null id, so switching to no
        // account halts both before returning.
        refreshJob?.cancel()
        stopCalendarUpdate()

        if (newAccountId == null) return
        // The id arrives as a string and is parsed to an Int for the use cases and the calendar
        // query.
        accountId = Integer.parseInt(newAccountId)

        calendarEventsJob?.cancel()
        // shareIn uses the launched coroutine as its sharing scope, so cancelling
        // calendarEventsJob on the next account change ends this collection.
        calendarEventsJob = scope.launch(uiDispatcher) {
            GetFlowCalendarEventsHomeUseCase().invoke()
                .onEach(HomeControllerOnAccountIdChangedClosure2x1(this@HomeController))
                .shareIn(this, SharingStarted.Eagerly)
        }

        scope.launch(uiDispatcher) {
            // The state update comes first, then each child controller in listController receives
            // the new id, all in one UI coroutine.
            updateState(HomeControllerOnAccountIdChangedClosure3x1(this@HomeController))
            listController.forEach {
                it.onAccountIdChange(accountId)
            }
        }

        launchRefreshCalendar()

        // Set before this method returns, so later item builds use false; the coroutine launched
        // above may run after this line.
        pageLoading = false
    }

    internal suspend fun onAccountLoaded(accountLoaded: String?) {
        println("lifecycle onAccountLoaded accountLoaded: $accountLoaded")
        // Only the exact string "true" proceeds; null or any other value is ignored.
        if (accountLoaded != "true")
            return

        initializeAccount()
        println("lifecycle onAccountLoaded accountLoaded Emit Before")
        // The initialized signal is emitted even when initializeAccount returned early for a
        // missing user or an empty tab list.
        ApplicationInjector.mutableHomeInitializedFlow.emit(true)
        println("lifecycle onAccountLoaded accountLoaded Emit After")
    }

    internal suspend fun onCalendarEventChanged(eventList: List<GetCalendarsByPeriods>) {
        // Switches to uiDispatcher so the state update runs there, whatever dispatcher the
        // calendar flow emits on.
        withContext(uiDispatcher) {
            updateState(HomeControllerOnCalendarEventChangedClosure2x1(eventList))
        }
    }

    /*
        Loads the user info and the home tabs of the current account
     */
    private suspend fun initializeAccount() {
        // Without a user nothing is changed. Example: firstname "ALEX" is lowercased to "alex" and
        // passed to capitalizeFirstLetter, then lastname "Smith" appends " S."; an empty lastname
        // appends nothing.
        val user = getAppUserByIdUseCase(accountId) ?: return
        userName = user.firstname.lowercase(Locale.ROOT).capitalizeFirstLetter() +
                if (user.lastname.isEmpty()) "" else " " + user.lastname.first() + "."
        userPicture = user.picture
        // The tab list must be initialized for this account before HomeInjector is read, otherwise
        // the previous tabs would be returned.
        InitTabHomeListUseCase()(accountId.toString())
        listTabs = HomeInjector.getListHomeTabs()
        // With no tabs the placeholders are already replaced by the empty list, but no tab is
        // selected and no rebuild runs.
        if (listTabs.isEmpty()) return
        // Example: a saved index of 4 with 3 tabs falls back to 0.
        indexTab = if (indexTab < listTabs.size) indexTab else 0
        HomeInjector.updateTabScope(listTabs[indexTab].scope)
        shortcutController.tabClicked(listTabs[indexTab])
        newsController.tabClicked(listTabs[indexTab].searchFile)
        refreshItems()
    }

    /********************
     * private function
     ********************/

    private fun launchRefreshCalendar() {
        calendarRefreshJob?.cancel()
        // On each pass the query asks for up to 100 events sorted by start, for this account, from
        // today's UTC date at 00:00:00 to the next day's date at 00:00:00; the time part is fixed
        // text in the format pattern.
        calendarRefreshJob = scope.launch(backgroundDispatcher) {
            while (true) {
                if (isActive) {
                    val start = Clock.System.now()
                    val end = start.plus(value = 1, unit = DateTimeUnit.DAY, timeZone = TimeZone.UTC)
                    val query = listOf(
                        "offset" to "0",
                        "limit" to "100",
                        "order[]" to "start_at_asc",
                        "search[user]" to "$accountId",
                        "search[start_at_min]" to start.toLocalDateTime(TimeZone.UTC)
                            .format("yyyy-MM-dd 00:00:00"),
                        "search[start_at_max]" to end.toLocalDateTime(TimeZone.UTC)
                            .format("yyyy-MM-dd 00:00:00")
                    ).toMutableList()
                    DataInjector.Manager.calendarManager.getCalendars(query.toList())
                }
                // delay is cancellable, so cancelling calendarRefreshJob ends the loop during the
                // wait.
                delay(DELAY_REFRESH_CALENDAR)
            }
        }
    }

    private fun stopCalendarUpdate() {
        calendarRefreshJob?.cancel()
        calendarRefreshJob = null
    }

    internal fun refreshItems() {
        // Only the latest rebuild may write state; an earlier one still pending is cancelled
        // first.
        refreshJob?.cancel()
        refreshJob = scope.launch(uiDispatcher) {
            if (!isActive) return@launch
            // No items are built until the account is reported as loaded.
            if (!isAccountLoadedUseCase()) return@launch
            val list = createItems()
            updateState(HomeControllerRefreshItemsClosure1x1(this@HomeController, list))
        }
    }

    private fun sendEvent(event: HomeEvent) {
        // Wraps the event in a UI-dispatcher coroutine so it can be called from any thread; the
        // inner call goes to the base controller's sendEvent.
        scope.launch(uiDispatcher) {
            sendEvent(HomeControllerSendEventClosure1x1(event))
        }
    }

    private fun getMockListForShimmer(): List<TabHome> {
        // Five placeholder tabs, one for each TabScopeSealed kind, all with id -1, shown while the
        // real tabs load.
        return listOf(
            TabHome("Jane D.", "User", scope = TabScopeSealed.UserScope(-1)),
            TabHome("Agence", "Agency", scope = TabScopeSealed.AgencyScope(-1)),
            TabHome("Acme Demo France", "Company", scope = TabScopeSealed.CompanyScope(-1)),
            TabHome("Acme Demo Franchise", "Brand", scope = TabScopeSealed.BrandScope(-1)),
            TabHome("Acme Demo R\u00e9seau", "Network", scope = TabScopeSealed.NetworkScope(-1))
        )
    }

    private suspend fun createItems(): List<HomeItem> {
        // A local copy of indexTab keeps the tab row consistent even if a click changes the field
        // while the suspending calls below run.
        val indexTab = indexTab
        val tabLabels: List<HomeTabLabel> = listTabs.map { tab ->
            HomeTabLabel(
                tab.name,
                tab.type
            )
        }
        // The spacer ids 99 and 101 surround INDEX_TABS so that the row ids stay distinct.
        val top = listOf(
            HomeItem.HomeSpace(99),
            HomeItem.HomeTab(INDEX_TABS, indexTab, tabLabels, pageLoading),
            HomeItem.HomeSpace(101)
        )
        // The final order is top rows, then shortcut items, then news items, all built with the
        // same pageLoading value.
        val items = top + shortcutController.createShortcutItems(pageLoading)
        return items + newsController.createNewsItems(pageLoading)
    }

    /**
     * Implemented by the child controllers in listController, each of which is told about every
     * non-null account id.
     */
    interface HomeInterface {
        fun onAccountIdChange(newAccountId: Int)
    }
}
