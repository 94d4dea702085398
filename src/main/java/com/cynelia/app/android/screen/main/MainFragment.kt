/*
 * The main shell screen: it hosts MainView and connects it to MainViewModel. onViewCreated sends
 * the view's interactions to the view model, then collects state and one-off events into the view
 * while the view lifecycle lasts. This screen also sets its own status bar color, unlike the list
 * screens, alongside the status bar and navigation bar overrides.
 */
package com.cynelia.app.android.screen.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import kotlinx.coroutines.launch

/**
 * The main shell (mainFragment): the bottom tabs and their pages.
 */
class MainFragment : NavigationFragment() {

    /**
     * No factory is given, so the default factory creates MainViewModel.
     */
    private val viewModel: MainViewModel by viewModels()

    private val mainView: MainView get() = view as MainView

    override fun buildNavigationView(): MainView = MainView(requireContext())

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    /**
     * The color is resolved from the current context every time the property is read.
     */
    override val statusBarColor: Int
        get() = R.color.bg_secondary.asColor(context)

    /**
     * The override narrows the type to NavigationBarMode.Color, which Kotlin allows for a val.
     */
    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.bg_classic_inverse)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainView.onInteraction = viewModel::onInteraction

        // State and events use separate coroutines, so rendering and event handling do not block
        // each other.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(mainView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(mainView::onEvent)
            }
        }
    }
}
