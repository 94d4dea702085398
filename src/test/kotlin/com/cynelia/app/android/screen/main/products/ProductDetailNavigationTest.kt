package com.cynelia.app.android.screen.main.products

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.main.products.detail.ProductsDetailFragment
import com.cynelia.app.signInAsAlice
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.waitUntil
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * H4: the property detail opens through the app's navigation graph, shows its tabs and, in the
 * General tab, the property's title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductDetailNavigationTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.navigation_host })
        }
    }

    private lateinit var stub: BackendStub

    @Before
    fun signIn() {
        stub = signInAsAlice()
    }

    @After
    fun tearDown() = stub.stop()

    @Test
    fun propertyDetailShowsItsTabsAndTitle() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.navigation_host, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.graph_navigation)
        graph.setStartDestination(R.id.productsDetailFragment)
        host.navController.setGraph(graph, bundleOf("product_id" to 1))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ProductsDetailFragment)

        val root = activity.window.decorView
        waitUntil { "Haussmann apartment" in texts(root) }
        // General, history, documents, exchange, contract, referral, extranet.
        assertEquals(7, root.findViewById<TabLayout>(R.id.product_detail_tab_layout).tabCount)
    }

    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(node)
        node.children.forEach { yieldAll(nodes(it)) }
    }

    private fun texts(root: View): List<String> =
        views(root).mapNotNull { (it as? TextView)?.text?.toString() }.toList() +
            views(root).filterIsInstance<ViewRootForTest>()
                .flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
                .toList()
}
