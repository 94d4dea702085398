/*
 * Robolectric tests drive the product edition screen and its media screen against a backend stub,
 * checking what the screens show and what they post to the stub's store. Each test starts signed
 * in, with product 1 fetched and saved back, then opens a destination through the navigation
 * helpers. It then polls with waitUntil until views or the stored property reach the expected
 * state. The stub is shared from setup to teardown, where destinations are closed before it stops.
 */
package com.cynelia.app.screen.main.products.edition

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.main.products.edition.ProductEditionFragment
import com.cynelia.app.closeDestinations
import com.cynelia.app.composeTexts
import com.cynelia.app.openDestination
import com.cynelia.app.signInAsAlice
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.catalog.fetch.FetchCatalogMediaUseCase
import com.cynelia.app.useCases.product.FetchProductByIdUseCase
import com.cynelia.app.useCases.product.SaveProductUseCase
import com.cynelia.app.waitUntil
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The property edition screen opens through the app's navigation graph with its tabs and
 * saves the property; its media screen posts the media picked and typed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductEditionScreenTest {

    /**
     * Assigned in signIn and stopped in tearDown; lateinit, so reading it before setup throws.
     */
    private lateinit var stub: BackendStub

    @Before
    fun signIn() {
        stub = signInAsAlice()
        // Round-trips product 1 so the stub's store holds a property 1 record before each test;
        // the !! fails setup when the fetch returns null.
        runBlocking { SaveProductUseCase()(FetchProductByIdUseCase()(1)!!) }
    }

    @After
    fun tearDown() {
        // Screens are closed first, and only then is the stub stopped.
        closeDestinations()
        stub.stop()
    }

    @Test
    fun editionScreenShowsItsTabsAndSaves() {
        val fragment = openDestination(R.id.productEditionFragment, bundleOf("product_id" to 1))
        assertTrue(fragment is ProductEditionFragment)

        val root = fragment.requireActivity().window.decorView
        // Nine tabs, plus the tags tab when custom tags of type 1 are stored.
        waitUntil(50) { root.findViewById<TabLayout>(R.id.product_edition_tab_layout).tabCount >= 9 }
        // The server's copy drifts; saving posts the screen's copy (4 rooms) back.
        stub.store.put("properties", JsonObject(stub.store.get("properties", 1)!! + ("rooms" to JsonPrimitive(9))))
        root.findViewById<android.view.View>(R.id.product_edition_save).performClick()
        // Passes only once the posted copy's rooms value replaces the drifted 9; the double
        // comparison matches a stored 4 or 4.0 alike.
        waitUntil(50) { stub.store.get("properties", 1)?.get("rooms")?.jsonPrimitive?.double == 4.0 }
    }

    /** The edition recreated (a rotation) shows its first tab's form again. */
    @Test
    fun editionRecreatedShowsItsFirstTabAgain() {
        val fragment = openDestination(R.id.productEditionFragment, bundleOf("product_id" to 1))
        // Reads the texts of the child fragment tagged "f0", giving an empty string while that
        // fragment or its view is absent, so it can be polled.
        val firstTab = { edition: Fragment -> edition.childFragmentManager.findFragmentByTag("f0")?.view?.let { composeTexts(it) }.orEmpty() }
        waitUntil(50) { firstTab(fragment).isNotEmpty() }
        // Snapshot taken before recreation, to be matched by the new instance.
        val shown = firstTab(fragment)

        val activity = fragment.requireActivity()
        activity.recreate()
        // The one resumed activity that is not the old instance; singleOrNull gives null while
        // none or several match, and waitUntil keeps polling.
        val recreated = { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).singleOrNull { it !== activity } as FragmentActivity? }
        // The navigation host's child fragments in the new activity; single requires exactly one.
        val edition = { recreated()?.supportFragmentManager?.findFragmentById(R.id.navigation_host)?.childFragmentManager?.fragments?.single() }
        waitUntil(50) { edition()?.let(firstTab) == shown }
    }

    /** The media screen posts the provider picked in its list with the link typed. */
    @Test
    fun mediaScreenPostsThePickedProvider() {
        // Fetches the catalog media before the screen opens.
        runBlocking { FetchCatalogMediaUseCase()() }
        val fragment = openDestination(R.id.editionMediaFragment, bundleOf("product_id" to 1))
        val root = fragment.requireActivity().window.decorView
        waitUntil(50) { views(root).any { it is EditText } }
        // The picker field: a clickable TextView with a hint that is not an EditText; clicking it
        // opens the "dialog_list" dialog.
        click(views(root).first { it is TextView && it !is EditText && it.hint != null && it.isClickable })
        // The == true turns the null from a missing dialog into false, so polling goes on.
        waitUntil(50) { dialogRoot(fragment)?.let { d -> views(d).any { (it as? TextView)?.text == "Virtual tour" } } == true }
        click(views(dialogRoot(fragment)!!).first { (it as? TextView)?.text == "Virtual tour" })
        // Picking an entry dismisses the dialog, and the test waits for that before typing.
        waitUntil(50) { dialogRoot(fragment) == null }
        // Typed as a user does: the field reports its text while it has the focus.
        views(root).filterIsInstance<EditText>().first().apply { requestFocus() }.setText("https://tour.example/42")
        root.findViewById<View>(R.id.action).performClick()

        // Two entries means property 1's existing media plus the one just posted.
        waitUntil(50) { (stub.store.get("properties", 1)?.get("medias") as JsonArray).size == 2 }
        val added = (stub.store.get("properties", 1)?.get("medias") as JsonArray).last() as JsonObject
        // Type and value go into one assertion, so a failure shows both.
        assertEquals(listOf(JsonPrimitive(2), JsonPrimitive("https://tour.example/42")), listOf(added["type_id"], added["value"]))
    }

    /** Ticking a box of the media screen redraws its boxes in place, with no second set. */
    @Test
    fun mediaScreenTickKeepsOneSetOfBoxes() {
        runBlocking { FetchCatalogMediaUseCase()() }
        val fragment = openDestination(R.id.editionMediaFragment, bundleOf("product_id" to 1))
        val root = fragment.requireActivity().window.decorView
        waitUntil(50) { views(root).any { it is CheckBox } }
        // Snapshot of the current box instances.
        val boxes = views(root).filterIsInstance<CheckBox>()
        click(boxes.first())
        // The list comparison uses view equality, so it changes once the boxes are replaced by new
        // instances or their count changes.
        waitUntil(50) { views(root).filterIsInstance<CheckBox>() != boxes }
        // Equal count after the redraw shows the boxes were replaced, not added beside the old
        // ones.
        assertEquals(boxes.size, views(root).filterIsInstance<CheckBox>().size)
    }

    /**
     * Null while no DialogFragment is tagged "dialog_list" or it has no dialog window yet.
     */
    private fun dialogRoot(fragment: Fragment) =
        (fragment.requireActivity().supportFragmentManager.findFragmentByTag("dialog_list") as? DialogFragment)?.dialog?.window?.decorView

    /**
     * Depth-first, root first, then each child's subtree in child order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun click(view: View) {
        // Walks from the view up its parents to the first clickable one; first throws if none up
        // to the root is clickable.
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
    }
}
