/*
 * Drives the property controllers as alice against the BackendStub: the list with its filter,
 * sort, bookmark and picker modes, the map, the home count cascade, the edition form, and one full
 * fragment opened through openDestination. The filter test relies on a separately built
 * ProductFilterController applying its choice to the ProductsController built before it. The map
 * is built only after the list has loaded. Results are read from state, events, the stub's store
 * or local use cases. tearDown closes opened destinations, cancels the scope and stops the stub.
 */
package com.cynelia.app.screen.main.products

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.descendants
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.main.products.ProductsView
import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.closeDestinations
import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.form.data.ClickData
import com.cynelia.app.models.form.item.FormCheck
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.general.TabScopeSealed
import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.openDestination
import com.cynelia.app.screen.common.filter.FilterInteraction
import com.cynelia.app.screen.common.form.FormInteraction
import com.cynelia.app.screen.main.home.HomeInjector
import com.cynelia.app.screen.main.home.product.ProductAllController
import com.cynelia.app.screen.main.home.product.ProductAllInteraction
import com.cynelia.app.screen.main.products.edition.ProductEditionController
import com.cynelia.app.screen.main.products.edition.ProductEditionInteraction
import com.cynelia.app.screen.main.products.filter.ProductFilterController
import com.cynelia.app.screen.main.products.map.ProductMapController
import com.cynelia.app.screen.main.products.map.ProductMapEvent
import com.cynelia.app.screen.main.products.map.ProductMapInteraction
import com.cynelia.app.signInAsAlice
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.common.GetFieldUseCase
import com.cynelia.app.useCases.product.FetchProductByIdUseCase
import com.cynelia.app.useCases.product.GetProductByIdUseCase
import com.cynelia.app.useCases.product.SaveProductUseCase
import com.cynelia.app.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Properties driven through their controllers against the backend stand-in, signed in as alice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductsFlowTest {

    private lateinit var stub: BackendStub
    /**
     * Runs on the main dispatcher under a SupervisorJob so one failing collector does not cancel
     * the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Before
    fun signIn() {
        stub = signInAsAlice()
    }

    @After
    fun tearDown() {
        closeDestinations()
        cancelOnMainLooper(scope)
        stub.stop()
    }

    /** The list (alice's agency by default) reloads with the type picked on the filter screen. */
    @Test
    fun listShowsOnlyTheTypePickedInTheFilter() {
        val list = ProductsController(scope, ProductOpenType.DEFAULT)
        // By default the list holds alice's agency properties, whose sorted ids are 1, 2 and 7.
        waitUntil { ids(list) == listOf(1, 2, 7) }

        val filter = ProductFilterController(scope, ProductOpenType.DEFAULT)
        // The first check holds the categories, the second the property types.
        waitUntil { checks(filter).size >= 2 }
        val type = checks(filter)[1]
        // ClickData.Default("2") selects property type id "2" in the types check.
        filter.form.onInteraction(FormInteraction.Click(type.id, ClickData.Default("2")))
        // The selection must be recorded before the footer is pressed, or the filter would be
        // applied without it.
        waitUntil { checks(filter)[1].data.selectedIds == listOf("2") }
        // The RIGHT footer button applies the filter. The list built earlier then reloads and
        // keeps only property 2.
        filter.onInteraction(FilterInteraction.OnFooter(FooterDataType.RIGHT))

        waitUntil { ids(list) == listOf(2) }
    }

    /** A price sort reorders the list and a bookmark toggled on a row shows on that row. */
    @Test
    fun priceSortAndRowBookmark() {
        val list = ProductsController(scope, ProductOpenType.DEFAULT)
        waitUntil { ids(list).size == 3 }
        list.onInteraction(ProductsInteraction.SortByPrice(BottomSortType.DESCENDING))
        // Unlike ids(), this keeps the list's order, since order is what the sort changes.
        // Descending price gives 7, 2, 1.
        waitUntil { list.state.value.items.map { it.id }.filter { it > 0 } == listOf(7, 2, 1) }

        list.onInteraction(ProductsInteraction.ToggleBookmark(list.state.value.items.first { it.id == 2 }))
        // The bookmark toggled on row 2 must show on that same row.
        waitUntil { list.state.value.items.first { it.id == 2 }.isBookmarked }
    }

    /** The expired-agreements preset keeps the agency's property whose mandate has ended. */
    @Test
    fun expiredAgreementsPreset() {
        // Counts for agency 1. This global value is not reset after the test.
        HomeInjector.currentTabScope = TabScopeSealed.AgencyScope(1)
        val list = ProductsController(scope, ProductOpenType.AGREEMENTS_EXPIRED)
        // Of the agency's properties, only property 2 has an ended mandate.
        waitUntil { ids(list) == listOf(2) }
    }

    /** As a picker for a lead, a tapped property is stored in the lead's field and the list closes. */
    @Test
    fun pickerStoresThePickedProperty() {
        // In LEAD_EDIT mode, tapping a row picks the property instead of opening its detail.
        val list = ProductsController(scope, ProductOpenType.LEAD_EDIT)
        val events = mutableListOf<ProductsEvent>()
        scope.launch { list.event.collect { events += it } }
        waitUntil { ids(list).size == 3 }
        list.onInteraction(ProductsInteraction.Detail(list.state.value.items.first { it.id == 7 }))
        // NavBack closes the list. By then the lead's field holds the picked id "7".
        waitUntil { ProductsEvent.NavBack in events }
        assertEquals("7", GetFieldUseCase()(ProductOpenType.LEAD_EDIT.field))
    }

    /** The map shows the list's properties, a marker opens its card and the card the detail. */
    @Test
    fun mapMarkerLeadsToTheDetail() {
        val list = ProductsController(scope, ProductOpenType.DEFAULT)
        waitUntil { ids(list).size == 3 }
        val map = ProductMapController(scope, ProductOpenType.DEFAULT)
        val events = mutableListOf<ProductMapEvent>()
        scope.launch { map.event.collect { events += it } }
        // Under load the map's state may still be the one before its first (loading) state.
        waitUntil { map.state.value.items.isNotEmpty() }
        // Sorted because the map's order need not follow the list's.
        assertEquals(listOf(1, 2, 7), map.state.value.items.map { it.id }.sorted())

        // The marker id "2" refers to property 2.
        map.onInteraction(ProductMapInteraction.OnMarkerClick("2"))
        waitUntil { map.state.value.overlayProducts != null }
        // single() expects the marker's card to hold exactly one property.
        map.onInteraction(ProductMapInteraction.NavDetail(map.state.value.overlayProducts!!.single()))
        waitUntil { events.isNotEmpty() }
        assertEquals(ProductMapEvent.NavDetail(2), events.single())
    }

    /** The home count cascade lists categories, then the types of the chosen category. */
    @Test
    fun countCascadeNarrowsToTheChosenCategory() {
        HomeInjector.currentTabScope = TabScopeSealed.AgencyScope(1)
        val cascade = ProductAllController(scope)
        waitUntil { counters(cascade).isNotEmpty() }
        // At the first level there is one category, "1", counting 3 properties (1, 2 and 7).
        assertEquals(mapOf("1" to "3"), counters(cascade))

        cascade.onInteraction(ProductAllInteraction.SelectLine(cascade.rows().first()))
        // After the category pick, one level is recorded and two type rows appear. The 3
        // properties split as 2 of type 1 and 1 of type 2.
        waitUntil { cascade.state.value.listCategories.size == 1 && counters(cascade).size == 2 }
        assertEquals(mapOf("1" to "2", "2" to "1"), counters(cascade))
    }

    /** An edited property is posted and the stored copy reads the new value back. */
    @Test
    fun editedRoomsArePostedAndReadBack() {
        // Property 1 is saved locally before the edition opens, which reads it back. !! fails if
        // the stub lacks it.
        runBlocking { SaveProductUseCase()(FetchProductByIdUseCase()(1)!!) }
        val edition = ProductEditionController(scope, 1)
        waitUntil { edition.controllerInfo.form.state.value.items.isNotEmpty() }
        // The first input of the first block is the rooms field, which starts at "4".
        val rooms = edition.controllerInfo.form.state.value.items.first().items.filterIsInstance<FormInput>().first()
        assertEquals("4", rooms.data.text)
        edition.controllerInfo.form.onInteraction(FormInteraction.EditTextChange(rooms.id, "5"))
        // Waits for the edit to reach the form state so OnSave posts 5 and not 4.
        waitUntil { edition.controllerInfo.form.state.value.items.first().items.filterIsInstance<FormInput>().first().data.text == "5" }
        edition.onInteraction(ProductEditionInteraction.OnSave)

        // Parsing to Double accepts both "5" and "5.0" in the stored JSON. A missing property or
        // rooms value keeps the wait going.
        waitUntil { (stub.store.get("properties", 1)?.get("rooms") as? JsonPrimitive)?.content?.toDouble() == 5.0 }
        // The local copy must also read 5.0 after the save.
        waitUntil { GetProductByIdUseCase()(1).rooms == 5.0 }
    }

    /** A property whose price changed on the server shows the new price on its card after a pull-to-refresh. */
    @Test
    fun refreshedCardShowsTheNewPrice() {
        // Opens the real list fragment with type DEFAULT in its arguments and casts its view to
        // ProductsView.
        val view = openDestination(R.id.productListNavFragment, bundleOf("type" to ProductOpenType.DEFAULT)).requireView() as ProductsView
        // prices() keeps only digits, so a formatted price such as "890,000" is compared as
        // "890000".
        waitUntil(50) { "890000" in prices(view) }
        val stored = stub.store.get("properties", 1)!!
        // Replaces property 1 in the store with a copy whose price.value is 901234. Adding a pair
        // to a JsonObject's map overrides that key and keeps all other fields.
        stub.store.put("properties", JsonObject(stored + ("price" to JsonObject(stored["price"]!!.jsonObject + ("value" to JsonPrimitive(901234))))))
        // Refresh goes straight to the view, as a pull-to-refresh would.
        view.onInteraction(ProductsInteraction.Refresh)
        waitUntil(50) { "901234" in prices(view) }
    }

    /**
     * Walks every view under the list and reads the text of each bloc_price view as digits only.
     */
    private fun prices(view: ProductsView) =
        view.descendants.filter { it.id == R.id.bloc_price }.map { (it as TextView).text.toString().filter(Char::isDigit) }.toList()

    /**
     * Drops ids of zero or below and sorts, so comparisons ignore the list's order.
     */
    private fun ids(list: ProductsController) = list.state.value.items.map { it.id }.filter { it > 0 }.sorted()

    /**
     * Returns the form's FormCheck items in order: index 0 holds the categories and index 1 the
     * types.
     */
    private fun checks(filter: ProductFilterController) =
        filter.form.state.value.items.flatMap { it.items }.filterIsInstance<FormCheck>()

    /**
     * The last bloc holds the rows of the current cascade level.
     */
    private fun ProductAllController.rows() =
        state.value.listBlocs.last().list.filterIsInstance<CriteriaItem.CriteriaDoubleText>()

    /**
     * Maps each row's id to its counter, for example "1" to "3" at the first level.
     */
    private fun counters(cascade: ProductAllController) = cascade.rows().associate { it.id to it.counter }
}
