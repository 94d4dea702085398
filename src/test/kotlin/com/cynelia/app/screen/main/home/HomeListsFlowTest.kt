/*
 * Covers two screens reached from the home. The first is SearchController with its contact list
 * sub-controller. The second is ProductAllController's count cascade, which narrows from category
 * to city. Each test subscribes to the controller's event flow on the shared scope before
 * interacting, so events sent in reply are kept, and then waits on state that loads
 * asynchronously. The cascade test also relies on global state set before the controller is built:
 * the fetched countries catalog and the tab scope in HomeInjector.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.models.general.TabScopeSealed
import com.cynelia.app.models.home.search.SearchItem
import com.cynelia.app.models.home.search.SearchTabItem
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.screen.main.home.product.ProductAllController
import com.cynelia.app.screen.main.home.product.ProductAllEvent
import com.cynelia.app.screen.main.home.product.ProductAllInteraction
import com.cynelia.app.screen.main.home.search.SearchController
import com.cynelia.app.screen.main.home.search.SearchInteraction
import com.cynelia.app.screen.main.home.search.list.SearchListEvent
import com.cynelia.app.screen.main.home.search.list.SearchListInteraction
import com.cynelia.app.signInAsAlice
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.catalog.fetch.FetchCatalogCountriesUseCase
import com.cynelia.app.useCases.product.filter.GetProductFiltersUseCase
import com.cynelia.app.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Screens opened from the home: the quick search and the property count cascade.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeListsFlowTest {

    private lateinit var stub: BackendStub
    /**
     * Runs on the main dispatcher under a SupervisorJob, so one failing collector does not cancel
     * the rest. tearDown cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Before
    fun signIn() {
        stub = signInAsAlice()
    }

    @After
    fun tearDown() {
        cancelOnMainLooper(scope)
        stub.stop()
    }

    /** A typed name is searched after the pause, counted on its tab, and a result opens the contact. */
    @Test
    fun quickSearchFindsAndOpensAContact() {
        val search = SearchController(scope)
        val contacts = search.listContactController
        val events = mutableListOf<SearchListEvent>()
        // The collector starts before the search text is sent, so OpenContact is not missed.
        scope.launch { contacts.event.collect { events += it } }
        search.onInteraction(SearchInteraction.OnSearchText("Moreau"))
        // Waiting on the Contact tab's counter also waits out the pause before the search runs.
        // "1" means exactly one contact matched "Moreau".
        waitUntil { search.state.value.listTabItem.first { it is SearchTabItem.Contact }.counter == "1" }
        val found = contacts.state.value.items.filterIsInstance<SearchItem.SearchContact>().single()
        // single() also proves the list holds just one contact result, the one with id 1.
        assertEquals(1, found.contactId)

        contacts.onInteraction(SearchListInteraction.OnClickItem(found))
        waitUntil { SearchListEvent.OpenContact(1) in events }
    }

    /** Choosing down to a city opens the prefiltered results on that city. */
    @Test
    fun cascadeDownToACityOpensItsResults() {
        // The country level of the cascade lists catalog countries. runBlocking makes sure they
        // are stored before the controller is built.
        runBlocking { FetchCatalogCountriesUseCase()("fr_FR") }
        // Counts are taken for agency 1. This is shared global state, so it stays set after the
        // test.
        HomeInjector.currentTabScope = TabScopeSealed.AgencyScope(1)
        val cascade = ProductAllController(scope)
        val events = mutableListOf<ProductAllEvent>()
        scope.launch { cascade.event.collect { events += it } }
        // category 1, type 1, France, region 1, then city 1
        for (level in 0..4) {
            // listCategories grows by one with each pick. For example, after the category pick at
            // level 0 its size is 1, and level 1 waits for that before reading the rows, which
            // then belong to the type level.
            waitUntil { cascade.state.value.listCategories.size == level && rows(cascade).isNotEmpty() }
            // Level 2 is the country level, where the row with id "FR" is picked. Every other
            // level takes its first row.
            val pick = if (level == 2) rows(cascade).first { it.id == "FR" } else rows(cascade).first()
            cascade.onInteraction(ProductAllInteraction.SelectLine(pick))
        }
        waitUntil { events.isNotEmpty() }
        // The fifth pick, the city, emits no further level. It emits exactly one OpenProductList
        // with PREFILTERED.
        assertEquals(ProductAllEvent.OpenProductList(ProductOpenType.PREFILTERED), events.single())
        val filters = GetProductFiltersUseCase()()
        assertEquals("FR", filters.country)
        // The stored location deserializes to one address whose cityId is 1, the city picked last.
        assertEquals(listOf(1), AddressListItem.deserialize(filters.location).map { it.cityId })
    }

    /**
     * The last bloc holds the rows of the current level, and only CriteriaDoubleText rows can be
     * picked.
     */
    private fun rows(cascade: ProductAllController) =
        cascade.state.value.listBlocs.last().list.filterIsInstance<CriteriaItem.CriteriaDoubleText>()
}
