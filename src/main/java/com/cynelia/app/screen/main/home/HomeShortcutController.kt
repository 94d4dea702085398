/*
 * Builds the home screen's shortcut tiles and the counter rows of their sheets from per-entity
 * counts fetched in the background. tabClicked stores the selected tab's scope, decides whether
 * the network tile set applies, and starts one coroutine per counter. Each coroutine copies its
 * numbers from a HomeCount into fields, clears its loading flag and emits on
 * HomeInjector.mutableCountersFlow. createShortcutItems and the create* methods read those fields
 * when called, so they show whatever has arrived so far. tabClicked must run before
 * refreshCurrent, because every fetch reads the lateinit tabHomeScope.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.home.HomeCount
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.models.general.TabScope
import com.cynelia.app.models.general.TabScopeSealed
import com.cynelia.app.models.general.bottomAction.HomeShortcuts
import com.cynelia.app.models.home.HomeItem
import com.cynelia.app.models.home.HomeShortcutColor
import com.cynelia.app.models.home.HomeShortcutItem
import com.cynelia.app.models.home.HomeShortcutType
import com.cynelia.app.models.home.TabHome
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.account.GetAgencyIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Every fetch is launched in the scope passed in, so cancelling that scope also cancels any
 * counter updates still pending.
 */
class HomeShortcutController(
    private val scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase()
) : HomeController.HomeInterface {

    /**
     * True when the selected tab's search value equals TabScope.NETWORK's. It chooses both which
     * fetches getAllCounters starts and which tiles createShortcutItems builds.
     */
    private var isNetwork: Boolean = false

    /**
     * Each count holds the value from the last HomeCount its fetch returned, with null fields
     * stored as 0. Nothing resets them on a tab switch, so old numbers stay visible under the
     * loading flag until the new fetch lands.
     */
    private var contactCounterTotal = 0
    private var leadCounterTotal = 0
    private var leadAffect = 0
    private var leadPending = 0
    private var requestCounterTotal = 0
    private var requestCrossingToDo = 0
    private var requestIncomplete = 0
    private var productCounterTotal = 0
    private var agreementTotal: Int = 0
    private var agreementExpired: Int = 0
    private var agreementExpiredSoon: Int = 0
    /**
     * Unlike the other counters this one is internal, and no method of this class writes it, so it
     * changes only from elsewhere in the module.
     */
    internal var userCounterTotal = 0
    private var networkCounterTotal = 0
    private var agencyCounterTotal = 0

    /**
     * Each flag is set to true synchronously before its coroutine launches and back to false after
     * its fields are filled. A tile built in between reports isLoading.
     */
    internal var userLoading: Boolean = false
    private var leadLoading: Boolean = false
    private var requestLoading: Boolean = false
    private var productLoading: Boolean = false
    private var agreementLoading: Boolean = false
    private var contactLoading: Boolean = false
    private var networkLoading: Boolean = false
    private var agencyLoading: Boolean = false

    override fun onAccountIdChange(newAccountId: Int) {
    }

    companion object {
        /**
         * Passed as the first argument of the single HomeShortcut item in both tile sets.
         */
        const val START_INDEX = 2000
    }

    /**
     * Set only by tabClicked. Most fetches read it inside their coroutine rather than at launch,
     * so a tab switch made before a coroutine runs sends that request with the new tab's scope.
     * getUserCounters captures it up front instead.
     */
    private lateinit var tabHomeScope: TabScopeSealed

    /**
     * Stores the tab's scope first, because isNetwork and every fetch read it.
     */
    fun tabClicked(tabHome: TabHome) {
        tabHomeScope = tabHome.scope
        println("lifecycle tab tabClicked tabHomeScope: $tabHomeScope")
        isNetwork = tabHomeScope.tabScope.search == TabScope.NETWORK.search
        getAllCounters()
    }

    /**
     * Re-runs the fetches for the stored tab and leaves isNetwork as it is.
     */
    fun refreshCurrent() {
        getAllCounters()
    }

    /**
     * Only LEADS, REQUESTS, PRODUCTS and AGREEMENTS have a title. Any other type, such as CONTACT
     * or USER, falls to the else branch and yields an empty title.
     */
    fun getShortcutActionsTitle(type: HomeShortcutType): String {
        return when (type) {
            HomeShortcutType.LEADS -> {
                getDictionaryLabelUseCase(Dictionary.Labels.leads)
            }

            HomeShortcutType.REQUESTS -> {
                getDictionaryLabelUseCase(Dictionary.Labels.requests_capitalized)
            }

            HomeShortcutType.PRODUCTS -> {
                getDictionaryLabelUseCase(Dictionary.Labels.properties_capitalized)
            }

            HomeShortcutType.AGREEMENTS -> {
                getDictionaryLabelUseCase(Dictionary.Labels.agreements)
            }

            else -> ""
        }
    }

    /**
     * Always returns one HomeShortcut, because the argument to listOfNotNull is never null.
     * isShimmer is copied unchanged onto every tile.
     */
    fun createShortcutItems(
        isShimmer: Boolean
    ): List<HomeItem> {
        // Network tabs get two tiles. The PRODUCTS tile shows networkCounterTotal, not
        // productCounterTotal, and the AGENCY tile is always GREY.
        return if (isNetwork) {
            listOfNotNull(
                HomeItem.HomeShortcut(
                    START_INDEX, listOf(
                        HomeShortcutItem(
                            type = HomeShortcutType.PRODUCTS,
                            color = if (networkCounterTotal > 0) { HomeShortcutColor.RED } else { HomeShortcutColor.GREEN },
                            counter = getCounterLabel(networkCounterTotal),
                            label = getDictionaryLabelUseCase(Dictionary.Labels.properties_capitalized),
                            isLoading = networkLoading,
                            isShimmer = isShimmer
                        ),
                        HomeShortcutItem(
                            type = HomeShortcutType.AGENCY,
                            color = HomeShortcutColor.GREY,
                            counter = getCounterLabel(agencyCounterTotal),
                            label = getDictionaryLabelUseCase(Dictionary.Labels.agencies),
                            isLoading = agencyLoading,
                            isShimmer = isShimmer
                        ),
                    )
                )
            )
        } else {
            // Tile colour comes from counts. Leads and products are RED when their total is above
            // 0. Requests check requestIncomplete first, so incomplete 0 and crossing 4 gives
            // ORANGE, while incomplete 1 gives RED whatever the crossing count. Agreements follow
            // the same order with expired and expiring soon. Contacts and users are always GREY.
            listOfNotNull(
                HomeItem.HomeShortcut(
                    START_INDEX,
                    listOf(
                        HomeShortcutItem(
                            type = HomeShortcutType.LEADS,
                            color = if (leadCounterTotal > 0) { HomeShortcutColor.RED } else { HomeShortcutColor.GREEN },
                            counter = getCounterLabel(leadCounterTotal),
                            label = getDictionaryLabelUseCase(Dictionary.Labels.leads),
                            isLoading = leadLoading,
                            isShimmer = isShimmer
                        ),
                        HomeShortcutItem(
                            type = HomeShortcutType.REQUESTS,
                            color = if (requestIncomplete > 0) { HomeShortcutColor.RED } else if(requestCrossingToDo > 0) { HomeShortcutColor.ORANGE } else { HomeShortcutColor.GREEN },
                            counter = getCounterLabel(requestCounterTotal),
                            label = getDictionaryLabelUseCase(Dictionary.Labels.requests_capitalized),
                            isLoading = requestLoading,
                            isShimmer = isShimmer
                        ),
                        HomeShortcutItem(
                            type = HomeShortcutType.PRODUCTS,
                            color = if (productCounterTotal > 0) { HomeShortcutColor.RED } else { HomeShortcutColor.GREEN },
                            counter = getCounterLabel(productCounterTotal),
                            label = getDictionaryLabelUseCase(Dictionary.Labels.properties_capitalized),
                            isLoading = productLoading,
                            isShimmer = isShimmer
                        ),
                        HomeShortcutItem(
                            type = HomeShortcutType.AGREEMENTS,
                            color = if(agreementExpired > 0) { HomeShortcutColor.RED } else if(agreementExpiredSoon > 0) { HomeShortcutColor.ORANGE } else { HomeShortcutColor.GREEN },
                            counter = getCounterLabel(agreementTotal),
                            label = getDictionaryLabelUseCase(Dictionary.Labels.agreements),
                            isLoading = agreementLoading,
                            isShimmer = isShimmer
                        ),
                        HomeShortcutItem(
                            type = HomeShortcutType.CONTACT,
                            color = HomeShortcutColor.GREY,
                            counter = getCounterLabel(contactCounterTotal),
                            label = getDictionaryLabelUseCase(Dictionary.Labels.contacts_capitalized),
                            isLoading = contactLoading,
                            isShimmer = isShimmer
                        ),
                        HomeShortcutItem(
                            type = HomeShortcutType.USER,
                            color = HomeShortcutColor.GREY,
                            counter = getCounterLabel(userCounterTotal),
                            label = getDictionaryLabelUseCase(Dictionary.Labels.users),
                            isLoading = userLoading,
                            isShimmer = isShimmer
                        ),
                    )
                )
            )
        }
    }

    /**
     * The row id is the HomeShortcuts ordinal, so reordering that enum changes every id. The
     * counter is the plain number (0 shows "0", 12345 shows "12345"), without the formatting
     * getCounterLabel applies to tiles. The returned flow holds the value at call time and is not
     * updated by later fetches.
     */
    private fun createCounter(type: HomeShortcuts, labelKey: Dictionary.LabelEntry, counter: Int): MutableStateFlow<SheetItem.Counter> {
        return MutableStateFlow(
            SheetItem.Counter(
                id = type.ordinal,
                label = getDictionaryLabelUseCase(labelKey),
                counter = counter.toString(),
                iconSet = IconSet.PICKER
            )
        )
    }

    /**
     * This and the create* methods below each pair one HomeShortcuts entry and label with one
     * stored count, read at the moment of the call.
     */
    fun createAllLeads(): MutableStateFlow<SheetItem.Counter> {
        return createCounter(
            type = HomeShortcuts.LEADS_ALL,
            labelKey = Dictionary.Labels.all_leads,
            counter = leadCounterTotal
        )
    }

    /**
     * Reads leadAffect, which is filled from the HomeCount leadToAffect field.
     */
    fun createNewLeads(): MutableStateFlow<SheetItem.Counter> {
        return createCounter(
            type = HomeShortcuts.NEW_LEADS,
            labelKey = Dictionary.Labels.new_leads,
            counter = leadAffect
        )
    }

    fun createLeadsPending(): MutableStateFlow<SheetItem.Counter> {
        return createCounter(
            type = HomeShortcuts.LEADS_PENDING,
            labelKey = Dictionary.Labels.leads_pending,
            counter = leadPending
        )
    }

    fun createAllRequests(): MutableStateFlow<SheetItem.Counter> {
        return createCounter(
            type = HomeShortcuts.REQUESTS_ALL,
            labelKey = Dictionary.Labels.all_requests,
            counter = requestCounterTotal
        )
    }

    /**
     * Reads requestCrossingToDo, the same count that turns the requests tile ORANGE.
     */
    fun createCrossingRequests(): MutableStateFlow<SheetItem.Counter> {
        return createCounter(
            type = HomeShortcuts.REQUESTS_CROSSING_TO_DO,
            labelKey = Dictionary.Labels.pending_matching,
            counter = requestCrossingToDo
        )
    }

    fun createIncompleteRequests(): MutableStateFlow<SheetItem.Counter> {
        return createCounter(
            type = HomeShortcuts.REQUESTS_INCOMPLETE,
            labelKey = Dictionary.Labels.incomplete_requests,
            counter = requestIncomplete
        )
    }

    /**
     * Shows agreementTotal under the in-progress label; the expired and expiring-soon counts have
     * their own rows below.
     */
    fun createAllAgreements(): MutableStateFlow<SheetItem.Counter> {
        return createCounter(
            type = HomeShortcuts.AGREEMENTS_ALL,
            labelKey = Dictionary.Labels.agreements_in_progress,
            counter = agreementTotal
        )
    }

    fun createExpiredAgreements(): MutableStateFlow<SheetItem.Counter> {
        return createCounter(
            type = HomeShortcuts.AGREEMENTS_EXPIRED,
            labelKey = Dictionary.Labels.agreements_expired,
            counter = agreementExpired
        )
    }

    fun createExpiredSoonAgreements(): MutableStateFlow<SheetItem.Counter> {
        return createCounter(
            type = HomeShortcuts.AGREEMENTS_EXPIRED_SOON,
            labelKey = Dictionary.Labels.agreements_expired_soon,
            counter = agreementExpiredSoon
        )
    }


    /**
     * The launches do not wait on one another. Results can arrive in any order, and each emits its
     * own signal once its fields are set.
     */
    private fun getAllCounters() {
        if (isNetwork) {
            getNetworkCounters()
            getAgencyCounters()
        } else {
            getLeadsCounters()
            getRequestsCounters()
            getProductsCounters()
            getAgreementsCounters()
            getContactCounters()
            getUserCounters()
        }
    }

    /**
     * Examples: 12345 becomes "12 k" (integer division by 1000), 10000 becomes "10 k", 9999 stays
     * "9999", 0 becomes "-", and a negative value such as -3 is printed as "-3".
     */
    private fun getCounterLabel(counter: Int): String {
        return if (counter >= 10000) {
            "${counter / 1000} k"
        } else if (counter == 0) {
            "-"
        } else {
            counter.toString()
        }
    }


    /**
     * This is the pattern every fetch below follows: set the loading flag, fetch on
     * backgroundDispatcher using the tab's search and id, copy the counts, clear the flag, then
     * emit.
     */
    private fun getLeadsCounters() {
        leadLoading = true
        scope.launch(backgroundDispatcher) {
            DataInjector.Manager.leadManager.getHomeCounter(
                tabHomeScope.tabScope.search,
                tabHomeScope.id
            ).let {
                // The manager's result must be a DataOneEntity wrapping a HomeCount, or these
                // casts throw inside the coroutine before the flag is cleared.
                val entity =
                    (it as DataOneEntity).entity as HomeCount
                leadCounterTotal = entity.leadTotalItems ?: 0
                leadAffect = entity.leadToAffect ?: 0
                leadPending = entity.leadPending ?: 0
            }

            // The flag is cleared before the emit so that anything rebuilding tiles on the signal
            // sees the final state.
            leadLoading = false
            HomeInjector.mutableCountersFlow.emit(Unit)

        }
    }

    private fun getRequestsCounters() {
        requestLoading = true
        scope.launch(backgroundDispatcher) {
            DataInjector.Manager.requestManager.getHomeCounter(
                tabHomeScope.tabScope.search,
                tabHomeScope.id
            ).let {
                val entity =
                    (it as DataOneEntity).entity as HomeCount
                requestCounterTotal = entity.requestTotalItems ?: 0
                requestCrossingToDo = entity.requestCrossingToDo ?: 0
                requestIncomplete = entity.requestIncomplete ?: 0
            }

            requestLoading = false
            HomeInjector.mutableCountersFlow.emit(Unit)
        }
    }

    private fun getProductsCounters() {
        productLoading = true
        scope.launch(backgroundDispatcher) {
            DataInjector.Manager.productManager.getHomeCounter(
                tabHomeScope.tabScope.search,
                tabHomeScope.id
            ).let {
                val entity =
                    (it as DataOneEntity).entity as HomeCount
                // The products tile counts the HomeCount generalInProgress field.
                productCounterTotal = entity.generalInProgress ?: 0
            }

            productLoading = false
            HomeInjector.mutableCountersFlow.emit(Unit)
        }
    }

    private fun getAgreementsCounters() {
        agreementLoading = true
        scope.launch(backgroundDispatcher) {
            // Agreement counts use the product manager with extra query pairs. The list of pairs
            // lets the key "search[group][]" appear twice, with values 1 and 3, which a map could
            // not hold.
            DataInjector.Manager.productManager.getHomeCounter(
                tabHomeScope.tabScope.search,
                tabHomeScope.id,
                listOf(
                    "search[group][]" to "1",
                    "search[group][]" to "3",
                    "search[step]" to "1",
                )
            ).let {
                val entity =
                    (it as DataOneEntity).entity as HomeCount
                agreementTotal = entity.totalAgreement ?: 0
                agreementExpired = entity.agreementExpired ?: 0
                agreementExpiredSoon = entity.agreementExpiredSoon ?: 0
            }

            agreementLoading = false
            HomeInjector.mutableCountersFlow.emit(Unit)
        }
    }

    private fun getContactCounters() {
        contactLoading = true
        scope.launch(backgroundDispatcher) {
            DataInjector.Manager.contactManager.getHomeCounter(
                tabHomeScope.tabScope.search,
                tabHomeScope.id
            ).let {
                val entity =
                    (it as DataOneEntity).entity as HomeCount
                contactCounterTotal = entity.contactTotalItems ?: 0
            }

            contactLoading = false
            HomeInjector.mutableCountersFlow.emit(Unit)
        }
    }

    private fun getUserCounters() {
        userLoading = true
        // Search and id are captured now, on the caller's thread, not inside the coroutine. The
        // user-tab case below may replace both before they are handed over.
        val search = AtomicReference<String?>(tabHomeScope.tabScope.search)
        val id = AtomicReference<Int?>(tabHomeScope.id)
        // On the user tab, users are counted for the current agency
        if (tabHomeScope.tabScope.search == TabScope.USER.search) {
            search.set(TabScope.AGENCY.search)
            // The agency id is resolved synchronously here, before the launch.
            id.set(GetAgencyIdUseCase().invoke())
        }
        // The two references and this controller are handed to a separate block object rather than
        // an inline lambda, so this method does not itself store a count or clear userLoading.
        scope.launch(backgroundDispatcher, block = HomeShortcutControllerGetUserCountersClosure(search, id, this))
    }

    private fun getNetworkCounters() {
        networkLoading = true
        scope.launch(backgroundDispatcher) {
            // Unlike the agreements query, this one sends a single "search[group]" value without
            // the array suffix, so the two requests to the product manager differ.
            DataInjector.Manager.productManager.getHomeCounter(
                tabHomeScope.tabScope.search,
                tabHomeScope.id,
                listOf(
                    "search[group]" to "1",
                    "search[step]" to "1",
                )
            ).let {
                val entity =
                    (it as DataOneEntity).entity as HomeCount
                // networkCounterTotal also decides the network PRODUCTS tile colour: RED above 0,
                // GREEN otherwise.
                networkCounterTotal = entity.networkTotalItems ?: 0
            }

            networkLoading = false
            HomeInjector.mutableCountersFlow.emit(Unit)
        }
    }

    private fun getAgencyCounters() {
        agencyLoading = true
        scope.launch(backgroundDispatcher) {
            DataInjector.Manager.agencyManager.getHomeCounter(
                tabHomeScope.tabScope.search,
                tabHomeScope.id
            ).let {
                val entity =
                    (it as DataOneEntity).entity as HomeCount
                // agencyTotalItems only sets the AGENCY tile's number, since that tile is always
                // GREY.
                agencyCounterTotal = entity.agencyTotalItems ?: 0
            }

            agencyLoading = false
            HomeInjector.mutableCountersFlow.emit(Unit)
        }
    }
}
