/*
 * Drives the home area's screens inside Robolectric against a BackendStub that is started and
 * signed in before each test and stopped after it. Most tests open a destination with
 * openDestination and then poll with waitUntil until views or texts appear, because the screens
 * bind their state asynchronously. One test instead places HomeFragment straight into a
 * NavigationHostActivity. Views and Compose semantics are looked up again on every poll rather
 * than held. The last test reads the More page's Compose texts through texts() to tell whether its
 * menu has drawn.
 */
package com.cynelia.app.android.screen.main.home

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cynelia.app.NavigationHostActivity
import com.cynelia.app.openDestination
import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.screen.main.plus.PlusFragment
import com.cynelia.app.android.screen.main.home.calendar.CalendarsFragment
import com.cynelia.app.android.screen.main.home.calendar.edition.CalendarEditionFragment
import com.cynelia.app.android.screen.main.home.news.NewsAllFragment
import com.cynelia.app.android.screen.main.home.product.ProductAllFragment
import com.cynelia.app.android.screen.main.home.search.SearchFragment
import com.google.android.material.tabs.TabLayout
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.models.home.HomeShortcutType
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.screen.main.home.HomeInteraction
import com.cynelia.app.signInAsAlice
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.account.update.SaveAccountLoadedUseCase
import com.cynelia.app.useCases.home.InitTabHomeListUseCase
import com.cynelia.app.useCases.user.FetchUserByIdUseCase
import com.cynelia.app.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The screens the home opens (search, news, agenda, appointment, property cascade) start through
 * the app's navigation graph; the More tab comes back after one of its screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeNavigationTest {

    /**
     * Set in signIn and stopped in tearDown, so every test starts from a freshly started backend.
     */
    private lateinit var stub: BackendStub

    @Before
    fun signIn() {
        stub = signInAsAlice()
    }

    @After
    fun tearDown() = stub.stop()

    /** Each screen starts and binds its first state. */
    @Test
    fun homeScreensOpen() {
        // Loads user 1 and the home tab list first, so both loads have finished before any screen
        // opens and binds.
        runBlocking { FetchUserByIdUseCase()(1); InitTabHomeListUseCase()("1") }
        // Order matters. The assertions below read the opened fragments by index, so index 5 must
        // stay the notifications screen.
        val screens = listOf(
            R.id.searchFragment to bundleOf(),
            R.id.newsAllFragment to bundleOf(),
            R.id.eventCalendarFragment to bundleOf(),
            R.id.eventCalendarEditionFragment to bundleOf("calendar_id" to -1),
            R.id.productAllFragment to bundleOf("type" to ProductOpenType.DEFAULT),
            R.id.notificationFragment to bundleOf(),
        )
        // Each destination is opened separately with its own arguments, and the resulting
        // fragments keep this list's order.
        val opened = screens.map { (destination, args) -> openDestination(destination, args) }
        // Views are created asynchronously, so the test waits until every fragment has one before
        // it checks types.
        waitUntil { opened.all { it.view != null } }
        // The eventCalendarFragment destination resolves to CalendarsFragment. The fragment at
        // index 5 is checked by its empty label rather than by its type.
        assertTrue(opened[0] is SearchFragment && opened[1] is NewsAllFragment && opened[2] is CalendarsFragment &&
            opened[3] is CalendarEditionFragment && opened[4] is ProductAllFragment)
        // The notifications screen is a placeholder: no items, its "available soon" label shown.
        waitUntil { opened[5].requireView().findViewById<TextView>(R.id.empty).isVisible }
    }

    /** The tab the search is swiped to stays when a search updates the tabs' counters. */
    @Test
    fun searchKeepsTheTabSwipedTo() {
        val search = openDestination(R.id.searchFragment, bundleOf())
        // These are lambdas rather than values, so each call looks the view up again from the
        // fragment's current view instead of keeping an old reference.
        val tabs = { search.requireView().findViewById<TabLayout>(R.id.search_tab_layout) }
        val pager = { search.requireView().findViewById<ViewPager2>(R.id.search_pager) }
        // The pager is moved only after all three tabs exist.
        waitUntil { search.view != null && tabs().tabCount == 3 }
        // Swipes to the second tab, at index 1, before searching.
        pager().currentItem = 1
        search.requireView().findViewById<EditText>(R.id.search_edit).setText("Moreau")
        // Tab titles end with a result count. Tab 1's title ending in " 1" means the search has
        // returned and the counters were rewritten.
        waitUntil { tabs().getTabAt(1)!!.text.toString().endsWith(" 1") }
        // Rewriting the counters must not send the pager back to the first tab.
        assertEquals(1, pager().currentItem)
    }

    /** The home tab renders alice's dashboard, and the leads tile opens its sheet of presets. */
    @Test
    fun homeTabShowsTheDashboardAndItsSheet() {
        // Loads user 1 and marks the account as loaded before the activity starts, so the home
        // screen has an account to show.
        runBlocking { DataInjector.Manager.userManager.getUser(userId = 1) }
        SaveAccountLoadedUseCase()(true)
        // setup() takes the activity through create, start and resume, so its navigation_host
        // container exists for the transaction below.
        val activity = Robolectric.buildActivity(NavigationHostActivity::class.java).setup().get()
        val home = HomeFragment()
        // commitNow runs the transaction synchronously, which is why requireView() on the next
        // line already returns a view.
        activity.supportFragmentManager.beginTransaction().replace(R.id.navigation_host, home).commitNow()
        val list = home.requireView().findViewById<RecyclerView>(R.id.list)
        // The dashboard counts as rendered only when the title carries the account's display name
        // and the list holds more than three rows.
        waitUntil {
            home.requireView().findViewById<TextView>(R.id.home_title).text.toString() == "Alice M." && list.childCount > 3
        }
        (home.view as HomeView).onInteraction(HomeInteraction.ShortcutsActions(HomeShortcutType.LEADS))
        // The LEADS shortcut shows its sheet as a fragment tagged "actions". The wait ends once
        // that fragment has a view.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("actions")?.view != null }
    }

    /** More → Calendar → back, and the More page shows its menu again, as the other tabs do. */
    @Test
    fun theMorePageShowsAgainAfterBack() {
        // Opens the main screen, whose child fragments include the PlusFragment for the More tab.
        val main = openDestination(R.id.mainFragment, bundleOf())
        // Re-read on each call, so the check after going back uses whichever PlusFragment main
        // holds at that point. single() fails if main holds none or more than one.
        val plus = { main.childFragmentManager.fragments.filterIsInstance<PlusFragment>().single() }
        waitUntil { main.childFragmentManager.fragments.any { it is PlusFragment } && texts(plus()).isNotEmpty() }
        // Leaving for the calendar destroys main's view while main stays on the back stack, and
        // the next wait relies on this.
        plus().navigateSlideTo(R.id.eventCalendarFragment)
        waitUntil { main.view == null }
        // Popping the back stack returns to main and rebuilds its view. The More menu must then
        // render again in the rebuilt PlusFragment.
        main.findNavController().popBackStack()
        waitUntil { main.view != null && texts(plus()).isNotEmpty() }
    }

    /** The texts of a page built with Compose. */
    private fun texts(page: Fragment): List<String> {
        // The Compose root is taken as the first child of the fragment's view. If that view is not
        // a ViewGroup, or its first child is not a ViewRootForTest, root is null and the method
        // returns an empty list.
        val root = ((page.view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode
        // Walks the tree level by level. Each step maps a level to all the children of its nodes
        // and stops on an empty level. Then every node's Text entries are flattened, since one
        // node can carry several strings.
        return generateSequence(listOfNotNull(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.toList()
    }
}
