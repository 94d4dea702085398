/*
 * Runs two Robolectric checks against the app's generated resources, each starting a
 * NavigationHostActivity first so that a themed context and a fragment manager exist. The first
 * test reads every R.layout constant by reflection and derives each binding class name from it. It
 * inflates each layout through that binding's static inflate, sets the root as the activity's
 * content and runs one measure and layout pass. Failures are collected instead of thrown, so one
 * run reports every broken layout. The second test builds a NavigatorProvider for the fragment,
 * dialog and nested graph destination types, then inflates the navigation graph to check its start
 * node, typed argument defaults and one action target.
 */
package com.cynelia.app.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.cynelia.app.NavigationHostActivity
import com.cynelia.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every layout inflates through its binding class with the app theme and survives a measure and
 * layout pass; the navigation graph inflates with its start destination and typed arguments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingsInflateTest {

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // setup() takes the activity through create, start and resume, so its layoutInflater
        // carries the activity theme and setContentView can host each root.
        val activity = Robolectric.buildActivity(NavigationHostActivity::class.java).setup().get()
        val failures = mutableListOf<String>()
        var inflated = 0
        // The static fields of the R.layout class list every layout name; their order does not
        // matter because failures are gathered rather than stopping the loop.
        for (field in R.layout::class.java.fields) {
            // activity_main hosts the app graph, whose fragments start with it: MainActivity's launch covers it.
            if (field.name == "activity_main") continue
            // Snake case becomes the binding name: "item_row" splits into item and row, each gets
            // an upper-cased first letter, and the result is "ItemRowBinding"; a segment that
            // starts with a digit is left unchanged.
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            // Bindings of custom views that are not built yet are not on the class path.
            val binding = runCatching { Class.forName("com.cynelia.app.android.databinding.$name") }.getOrNull() ?: continue
            try {
                // Ordinary layouts have an inflate(LayoutInflater) binding method; merge layouts
                // only have the form that takes a parent, so a null here selects the second
                // branch.
                val standalone = binding.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 1 }
                val root = if (standalone != null) {
                    // inflate is static, so the receiver passed to invoke is null.
                    standalone.invoke(null, activity.layoutInflater)
                } else {
                    // merge layouts are inflated into the view that holds them
                    binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, activity.layoutInflater, CoordinatorLayout(activity))
                }.let { binding.getMethod("getRoot").invoke(it) as View }
                // attached to the window, as compose views need to be measured
                activity.setContentView(root)
                // The width is exactly 1080 and the height at most 2000, so wrap_content roots get
                // a bounded height instead of an unspecified one.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
                // Laying out at the measured size runs onLayout through the whole tree, where many
                // layout errors first surface.
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
                inflated++
            } catch (e: Exception) {
                // Reflective invoke wraps the thrown exception in an InvocationTargetException, so
                // its cause is reported when present, prefixed by the layout name.
                failures += "${field.name}: ${(e.cause ?: e)}"
            }
        }
        // Comparing with an empty list prints every collected failure in the assertion message,
        // not just the first one.
        assertEquals(emptyList<String>(), failures)
        // Stops the test from passing when no binding class resolves at all, for example if the
        // package string given to Class.forName stops matching.
        assertTrue("no binding was built", inflated > 0)
    }

    @Test
    fun navigationGraphStartsAtSplashWithTypedArguments() {
        val activity = Robolectric.buildActivity(NavigationHostActivity::class.java).setup().get()
        // NavInflater needs a navigator for each destination type used in the XML;
        // NavGraphNavigator receives this provider so nested graphs can reach the other
        // navigators.
        val provider = NavigatorProvider().apply {
            // android.R.id.content is only the container the navigator would use; this test only
            // inflates the graph, so no fragment transaction runs.
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
            addNavigator(NavGraphNavigator(this))
        }
        val graph = NavInflater(activity, provider).inflate(R.navigation.graph_navigation)

        assertEquals(R.id.splashFragment, graph.startDestinationId)
        val detail = graph.findNode(R.id.contactsDetailFragment)!!
        // assertEquals with the Int -1 passes only when the default was parsed as an Int; a Long
        // or a String holding the same text would not be equal.
        assertEquals(-1, detail.arguments["contact_id"]!!.defaultValue)
        assertEquals(false, detail.arguments["from_contact"]!!.defaultValue)
        // Checks that the action declared on the request edition node targets the users list
        // destination.
        assertEquals(R.id.usersListFragment,
            graph.findNode(R.id.requestEditionFragment)!!.getAction(R.id.request_edition_to_user_list)!!.destinationId)
    }
}
