package com.cynelia.app.android.screen.common.requests.detail

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.cynelia.app.android.R
import com.cynelia.app.signInAsAlice
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The request detail destination of the app's navigation graph opens for request 1 and shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RequestDetailNavigationTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.navigation_host })
        }
    }

    @Test
    fun requestDetailOpensThroughTheGraphAndShowsTheRequest() {
        val stub = signInAsAlice()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.navigation_host, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.graph_navigation)
        graph.setStartDestination(R.id.requestDetailFragment)
        host.navController.setGraph(graph, bundleOf("request_id" to 1))

        val end = System.currentTimeMillis() + 10_000
        var reference: CharSequence? = null
        while (reference != "#1" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            reference = activity.findViewById<TextView>(R.id.request_detail_ref)?.text
            Thread.sleep(20)
        }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is RequestDetailFragment)
        assertTrue("reference shown: $reference", reference == "#1")
        stub.stop()
    }
}
