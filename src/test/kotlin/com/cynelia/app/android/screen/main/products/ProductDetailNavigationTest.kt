/*
 * Each test signs alice in against a new BackendStub, opens the product detail for product 1 in a
 * new navigation host and polls the main looper with waitUntil until the expected texts, views or
 * windows appear. The detail mixes classic views and Compose, so texts() reads TextViews and
 * Compose semantics together. views() and nodes() walk the view tree and the semantics tree
 * depth-first, parent before children. tearDown closes the hosts before stopping the stub.
 */
package com.cynelia.app.android.screen.main.products

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.common.bottomSheet.SheetFragment
import com.cynelia.app.android.screen.main.products.detail.ProductsDetailFragment
import com.cynelia.app.closeDestinations
import com.cynelia.app.composeTexts
import com.cynelia.app.openDestination
import com.cynelia.app.signInAsAlice
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.tapCompose
import com.cynelia.app.waitUntil
import com.google.android.material.tabs.TabLayout
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The property detail opens through the app's navigation graph, shows its tabs and, in the
 * General tab, the property's title; no loader stays over its tabs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductDetailNavigationTest {

    private lateinit var stub: BackendStub

    @Before
    fun signIn() {
        stub = signInAsAlice()
    }

    @After
    fun tearDown() {
        closeDestinations()
        stub.stop()
    }

    @Test
    fun propertyDetailShowsItsTabsAndTitle() {
        val fragment = openDestination(R.id.productsDetailFragment, bundleOf("product_id" to 1))
        assertTrue(fragment is ProductsDetailFragment)

        // The decor view covers the toolbar and the tab layout as well as the fragment's content.
        val root = fragment.requireActivity().window.decorView
        waitUntil { "Haussmann apartment" in texts(root) }
        // General, history, documents, exchange, contract, referral, extranet.
        assertEquals(7, root.findViewById<TabLayout>(R.id.product_detail_tab_layout).tabCount)
        // A tab's loader shows only while its view loads: none stays over the contract, documents, extranet, referral.
        waitUntil { views(root).none { it.id == R.id.progress && it.isShown } }
    }

    /** The General tab's photos open the gallery full screen. */
    @Test
    fun generalTabOpensTheGalleryFullScreen() {
        openDestination(R.id.productsDetailFragment, bundleOf("product_id" to 1))
        // composeTexts() with no root reads every window, so the gallery is found whichever window
        // holds it.
        waitUntil { "2 Photos" in composeTexts() }
        tapCompose("2 Photos")
        waitUntil { "1 / 2" in composeTexts() }
    }

    /** The gallery's video opens full screen with its markup loaded as given, not as an encoded address. */
    @Test
    fun generalTabOpensTheVideoFullScreenWithItsMarkup() {
        // JsonObject is immutable, so a new property is built with `+` and put back into the store
        // before the detail opens and reads it.
        val property = stub.store.get("properties", 1)!!
        val video = JsonObject((property["medias"] as JsonArray)[0] as JsonObject +
            mapOf("type_id" to JsonPrimitive(4), "value" to JsonPrimitive("https://video.example/tour-1#t=30")))
        // medias becomes a list holding only the rewritten first media, with its type_id and value
        // replaced.
        stub.store.put("properties", JsonObject(property + ("medias" to JsonArray(listOf(video)))))
        val root = openDestination(R.id.productsDetailFragment, bundleOf("product_id" to 1)).requireActivity().window.decorView
        waitUntil { "2 Photos" in composeTexts() }
        // The selectors follow the gallery: photos, then videos.
        val clickable = views(root).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .filter { SemanticsActions.OnClick in it.config }.toList()
        // Clickable nodes are listed depth-first over every ComposeView under the decor view. The
        // one two places after the "2 Photos" node has its click action invoked directly, and the
        // next wait expects "1 Vidéos" to appear after it.
        clickable[clickable.indexOfFirst { "2 Photos" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } + 2]
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { "1 Vidéos" in composeTexts() }
        tapCompose("1 Vidéos")
        waitUntil { "1 / 1" in composeTexts() }

        // single() fails when no WebView or more than one exists across all windows.
        val web = WindowManagerGlobal.getInstance().windowViews.flatMap { views(it) }.filterIsInstance<WebView>().single()
        // The shadow records the markup passed to loadDataWithBaseURL; the raw address, fragment
        // included, must appear in it.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL!!.data.contains("https://video.example/tour-1#t=30"))
    }

    /** The actions sheet open when the detail is recreated (a rotation) shows again with its lines. */
    @Test
    fun actionsSheetOpenWhenTheDetailIsRecreatedShowsAgain() {
        val detail = openDestination(R.id.productsDetailFragment, bundleOf("product_id" to 1))
        val activity = detail.requireActivity()
        // A null activity gives an empty list, so this can be polled before the recreated activity
        // exists.
        val sheets = { shown: FragmentActivity? -> shown?.supportFragmentManager?.fragments?.filterIsInstance<SheetFragment>().orEmpty() }
        waitUntil { "Haussmann apartment" in texts(activity.window.decorView) }
        // Triggers the toolbar's actions item as a tap would, without drawing the menu.
        detail.requireView().findViewById<Toolbar>(R.id.product_detail_toolbar).menu.performIdentifierAction(R.id.menu_actions, 0)
        waitUntil { sheets(activity).singleOrNull()?.dialog?.isShowing == true }
        // The line count sums the flows of every bloc, and the restored sheet must match it.
        val lines = sheets(activity).single().data.blocsFlow.flatMap { it.flows }.size
        assertTrue(lines > 0)

        activity.recreate()
        // Null until a resumed activity other than the old one exists; recreate() builds a new
        // instance.
        val recreated = { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).singleOrNull { it !== activity } as FragmentActivity? }
        // Passes only once the restored sheet is showing and holds the same number of lines.
        waitUntil { sheets(recreated()).singleOrNull()?.takeIf { it.dialog?.isShowing == true }?.data?.blocsFlow?.flatMap { it.flows }?.size == lines }
    }

    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(node)
        node.children.forEach { yieldAll(nodes(it)) }
    }

    /**
     * TextView texts and Compose Text values are joined into one list; a text shown both ways
     * appears twice, which the `in` checks allow.
     */
    private fun texts(root: View): List<String> =
        views(root).mapNotNull { (it as? TextView)?.text?.toString() }.toList() +
            views(root).filterIsInstance<ViewRootForTest>()
                .flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
                .toList()
}
