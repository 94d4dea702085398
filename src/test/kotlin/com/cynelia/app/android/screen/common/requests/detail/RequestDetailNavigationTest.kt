/*
 * Signs in through the backend stub and opens the request detail through the navigation graph with
 * request_id 1. It checks the fragment's type, polls until the reference TextView in the activity
 * reads "#1", then stops the stub.
 */
package com.cynelia.app.android.screen.common.requests.detail

import android.widget.TextView
import androidx.core.os.bundleOf
import com.cynelia.app.android.R
import com.cynelia.app.openDestination
import com.cynelia.app.signInAsAlice
import com.cynelia.app.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The request detail destination of the app's navigation graph opens for request 1 and shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RequestDetailNavigationTest {

    @Test
    fun requestDetailOpensThroughTheGraphAndShowsTheRequest() {
        val stub = signInAsAlice()
        val fragment = openDestination(R.id.requestDetailFragment, bundleOf("request_id" to 1))
        assertTrue(fragment is RequestDetailFragment)
        // The safe call keeps each poll from throwing while the view is not inflated yet.
        waitUntil { fragment.requireActivity().findViewById<TextView>(R.id.request_detail_ref)?.text == "#1" }
        stub.stop()
    }
}
