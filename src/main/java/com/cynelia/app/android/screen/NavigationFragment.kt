/*
 * Base for full screens that builds its view once and repaints the activity's status and
 * navigation bars when the view is built and on each resume. Subclasses choose the bar modes and
 * may override the status bar color. When backPressedEnabled returns false, a callback tied to
 * this fragment's lifecycle sends back presses to doOnBackPressed instead of the default handling.
 * If adjustResize is set, resume saves the activity's soft input mode and switches it to resize.
 * Pause closes the keyboard and puts the saved mode back.
 */
package com.cynelia.app.android.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import android.os.Bundle
import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.closeKeyboard
import com.cynelia.app.android.extensions.getSoftInputMode
import com.cynelia.app.android.extensions.isDarkMode

abstract class NavigationFragment : Fragment() {

    open var adjustResize = false
    /**
     * Mode read just before switching to resize; it stays null until then and is not reset after
     * restoring.
     */
    private var originalMode: Int? = null
    protected abstract fun buildNavigationView(): View
    protected abstract val statusBarMode: StatusBarMode
    protected abstract val navigationBarMode: NavigationBarMode

    open val statusBarColor: Int
        get() = R.color.bg_primary.asColor(context)

    open fun backPressedEnabled(): Boolean {
        return true
    }

    open fun doOnBackPressed() {

    }

    private fun getCallback(): OnBackPressedCallback {
        // Enabled from the start, so once registered it takes every back press while this fragment
        // is at least started.
        return object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                doOnBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!backPressedEnabled()) {
            requireActivity().onBackPressedDispatcher.addCallback(this, getCallback())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Reuses the fragment's current view if one is set; otherwise it builds a new view and
        // styles both bars.
        return if (view == null) {
            buildNavigationView().apply {
                // The id comes from the runtime class hash, so it is the same for every instance
                // of one subclass.
                id = this@NavigationFragment.javaClass.hashCode()
                updateStatusBarMode()
                updateNavigationBar()
            }
        } else view!!
    }

    override fun onPause() {
        super.onPause()
        context?.closeKeyboard(view)
        restoreSoftInputMode()
    }

    override fun onResume() {
        super.onResume()
        updateStatusBarMode()
        updateNavigationBar()
        setSoftInputMode()
    }

    fun updateStatusBarMode(
        color: Int = statusBarColor,
        mode: StatusBarMode = statusBarMode
    ) {
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        requireActivity().window.statusBarColor = color

        val decorView = requireActivity().window.decorView
        val isDarkMode = requireActivity().isDarkMode()
        val insetsController = WindowCompat.getInsetsController(requireActivity().window, decorView)
        // In light mode, TEXT_ICONS_BLACK gives true (dark icons) and TEXT_ICONS_WHITE gives false
        // (light icons); dark mode flips both.
        insetsController.isAppearanceLightStatusBars = when (mode) {
            StatusBarMode.TEXT_ICONS_WHITE -> isDarkMode
            StatusBarMode.TEXT_ICONS_BLACK -> !isDarkMode
        }
    }

    private fun updateNavigationBar() {
        val decorView = requireActivity().window.decorView
        val isDarkMode = requireActivity().isDarkMode()
        val insetsController = WindowCompat.getInsetsController(requireActivity().window, decorView)
        // Icon contrast here follows only dark mode, whatever navigationBarMode is set to.
        insetsController.isAppearanceLightNavigationBars = !isDarkMode
        // getColor yields a resource id, turned into a color int here with the fragment's context.
        requireActivity().window.navigationBarColor =
            navigationBarMode.getColor().asColor(context)
    }

    /**
     * Unlike the private overload, it takes a ready color int and ignores dark mode; the next
     * resume repaints from navigationBarMode.
     */
    fun updateNavigationBar(
        bgColor: Int,
        textIsWhite: Boolean
    ) {
        val decorView = requireActivity().window.decorView
        val insetsController = WindowCompat.getInsetsController(requireActivity().window, decorView)
        // White text means light appearance is off, so the flag is the inverse of textIsWhite.
        insetsController.isAppearanceLightNavigationBars = !textIsWhite
        requireActivity().window.navigationBarColor = bgColor
    }


    private fun setSoftInputMode() {
        if (adjustResize) {
            originalMode = activity?.window?.getSoftInputMode()
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    private fun restoreSoftInputMode() {
        originalMode?.let {
            activity?.window?.setSoftInputMode(it)
            // Runs only once a mode was saved; after that adjustResize must be set again for a
            // later resume to resize.
            adjustResize = false
        }
    }
}
