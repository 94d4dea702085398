/*
 * Robolectric tests drive HomeController on a Main-dispatcher scope against BackendStub, after
 * signing in through signInAsAlice. They read results from its state flow and from the events they
 * collect. Each test waits with waitUntil on state.value rather than asserting at once, because
 * tabs, counters and news load asynchronously. signIn removes the stored home tab, loads user 1
 * and marks the account loaded before any controller is built. tearDown cancels the scope before
 * stopping the stub. The private helpers turn state.value.items into the tab, shortcut, counter
 * and news views that the assertions compare.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.Injector
import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.models.general.TabScope
import com.cynelia.app.models.home.HomeItem
import com.cynelia.app.models.home.HomeNewsItem
import com.cynelia.app.models.home.HomeSeeAllType
import com.cynelia.app.models.home.HomeShortcutType
import com.cynelia.app.models.leads.LeadOpenType
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.signInAsAlice
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.account.update.SaveAccountLoadedUseCase
import com.cynelia.app.useCases.common.RemoveFieldUseCase
import com.cynelia.app.useCases.home.InitTabHomeListUseCase
import com.cynelia.app.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Home dashboard of alice (scopes, counters, events; shortcuts; news comments).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeControllerTest {

    /**
     * Assigned in signIn for each test, and also read directly through store.get to check what the
     * controller posted.
     */
    private lateinit var stub: BackendStub
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and Dispatchers.Main runs
     * launched work on the Robolectric main looper.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Filled by the collector that home() starts, so its size counts the events emitted since that
     * controller was built.
     */
    private val events = mutableListOf<HomeEvent>()

    @Before
    fun signIn() {
        stub = signInAsAlice()
        // Removes any value stored under 'home_tab', so a selection left by another test does not
        // carry over.
        RemoveFieldUseCase()("home_tab")
        // As the application controller does on an account change: alice's user, then "loaded".
        runBlocking { DataInjector.Manager.userManager.getUser(userId = 1) }
        SaveAccountLoadedUseCase()(true)
    }

    @After
    fun tearDown() {
        // Cancelling first leaves no coroutine of the scope running once the stub has stopped.
        cancelOnMainLooper(scope)
        stub.stop()
    }

    /**
     * Starts collecting events before waiting, so events emitted during loading are kept. Returns
     * only once the title shows the signed-in user's name and the single tab has more than one
     * label and is no longer shimmering.
     */
    private fun home() = HomeController(scope).also { h ->
        scope.launch { h.event.collect { events += it } }
        waitUntil { h.state.value.title == "Alice M." && tab(h).labels.size > 1 && !tab(h).isShimmer }
    }

    @Test
    fun offlineCountersAreBlank() {
        // With the stub stopped and the cached counters cleared, no counter value can come from
        // the network or from local storage, so every tile must fall back to '-'.
        stub.stop()
        Injector.Storage.userStorage.provideHomeCountersLocalStorage().clear()
        val home = HomeController(scope)
        // Waits until the tiles exist and none is loading or shimmering, so the assertion sees
        // final counters rather than placeholders.
        waitUntil { shortcuts(home).isNotEmpty() && shortcuts(home).none { it.isLoading || it.isShimmer } }
        assertTrue(shortcuts(home).all { it.counter == "-" })
    }

    /** The counters follow the selected scope. */
    @Test
    fun countersFollowTheSelectedScope() {
        val home = home()
        waitUntil { counter(home, HomeShortcutType.CONTACT) == "3" }
        // Selecting tab 2 changes the scope and the counter reloads for it: the contact counter
        // goes from 3 to 6.
        home.onInteraction(HomeInteraction.TabClicked(2))
        waitUntil { counter(home, HomeShortcutType.CONTACT) == "6" }
    }

    /** The leads tile opens a sheet of counters whose preset opens the leads of the tab's scope; other tiles navigate. */
    @Test
    fun leadsSheetOpensThePresetOfTheScope() {
        val home = home()
        waitUntil { counter(home, HomeShortcutType.LEADS) == "1" }
        home.onInteraction(HomeInteraction.ShortcutsActions(HomeShortcutType.LEADS))
        waitUntil { home.state.value.sheet != null }
        // The second entry of the second bloc is the pending-leads preset, and its counter must
        // match the tile's 1.
        val pending = home.state.value.sheet!!.blocsFlow[1].flows[1]
        assertEquals("1", (pending.flowItem.value as SheetItem.Counter).counter)

        // Emitting 0 on flowEvent acts as a tap on that entry. It is launched because emit
        // suspends.
        scope.launch { pending.flowEvent.emit(0) }
        waitUntil { events.isNotEmpty() }
        home.onInteraction(HomeInteraction.ShortcutsActions(HomeShortcutType.PRODUCTS))
        home.onInteraction(HomeInteraction.AllClicked(HomeSeeAllType.EVENT))
        // Three events, in order: the lead action from the sheet, then one each from the products
        // tile and the see-all events link.
        waitUntil { events.size == 3 }
        assertEquals(listOf(HomeEvent.LeadAction(LeadOpenType.LEADS_PENDING, TabScope.USER),
            HomeEvent.OpenProductInCascade(ProductOpenType.DEFAULT), HomeEvent.AllEvents), events)
    }

    /** The agreements sheet counts the cards its presets list: property 1 in progress, property 2 expired, none ending soon. */
    @Test
    fun agreementsSheetCountsTheCardsOfItsPresets() {
        val home = home()
        // Waits past both null (tile not built yet) and '-' (no count), so the sheet opens with
        // loaded counts.
        waitUntil { counter(home, HomeShortcutType.AGREEMENTS) !in listOf(null, "-") }
        home.onInteraction(HomeInteraction.ShortcutsActions(HomeShortcutType.AGREEMENTS))
        waitUntil { home.state.value.sheet != null }
        // Flattens every bloc's entries in order and reads each counter. The expected order is in
        // progress, expired, then ending soon.
        val counters = home.state.value.sheet!!.blocsFlow.flatMap { it.flows }.map { (it.flowItem.value as SheetItem.Counter).counter }
        assertEquals(listOf("1", "1", "0"), counters)
    }

    /** A comment posted on a news card reaches the server and can be deleted again. */
    @Test
    fun newsCommentIsPostedThenDeleted() {
        val home = home()
        waitUntil { news(home).any { it is HomeNewsItem.HomeNewsEditCommentItem && it.newsId == 1 } }
        val edit = news(home).filterIsInstance<HomeNewsItem.HomeNewsEditCommentItem>().first { it.newsId == 1 }
        home.onInteraction(HomeInteraction.PostComment(edit, "Visit booked"))
        // Reads news 1 from the stub's store: a count of 2 shows the post reached the server next
        // to the one comment already there.
        waitUntil { comments(1) == 2 }

        // The expand item's counter follows the server count, and expanding then lists the
        // comments, including the new one.
        waitUntil { expand(home).counter == 2 }
        home.onInteraction(HomeInteraction.ToggleExpandNews(expand(home)))
        waitUntil { news(home).any { it is HomeNewsItem.HomeNewsCommentItem && it.description == "Visit booked" } }
        val mine = news(home).filterIsInstance<HomeNewsItem.HomeNewsCommentItem>().first { it.description == "Visit booked" }
        // The posted comment must be removable by its author before DeleteComment is sent.
        assertTrue(mine.removeEnabled)
        home.onInteraction(HomeInteraction.DeleteComment(mine))
        waitUntil { comments(1) == 1 }
    }

    /** An account with no user stored on the device gets no tabs instead of stopping the home's set-up. */
    @Test
    fun anAccountWithoutStoredUserGetsNoTabs() {
        // Account id '99' has no stored user. The use case must return without throwing and leave
        // the tab list in HomeInjector empty.
        runBlocking { InitTabHomeListUseCase()("99") }
        assertTrue(HomeInjector.listHomeTabs.isEmpty())
    }

    private fun expand(home: HomeController) =
        news(home).filterIsInstance<HomeNewsItem.HomeNewsExpandItem>().first { it.newsId == 1 }

    /**
     * Counts the comments array of the stub's stored news row, and throws if the row or the array
     * is missing.
     */
    private fun comments(newsId: Int) = (stub.store.get("news", newsId) as JsonObject)["comments"]!!.jsonArray.size

    /**
     * single() requires exactly one HomeTab item in the state.
     */
    private fun tab(home: HomeController) = home.state.value.items.filterIsInstance<HomeItem.HomeTab>().single()

    /**
     * Flattens every shortcut group into one list of tiles.
     */
    private fun shortcuts(home: HomeController) =
        home.state.value.items.filterIsInstance<HomeItem.HomeShortcut>().flatMap { it.items }

    /**
     * Null while no tile of that type is present.
     */
    private fun counter(home: HomeController, type: HomeShortcutType) = shortcuts(home).firstOrNull { it.type == type }?.counter

    /**
     * Flattens every news block into its items: cards, comments, edit entries and expand entries.
     */
    private fun news(home: HomeController) = home.state.value.items.filterIsInstance<HomeItem.HomeNews>().flatMap { it.news }
}
