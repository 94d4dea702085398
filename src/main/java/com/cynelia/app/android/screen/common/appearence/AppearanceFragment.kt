/*
 * Hosts the appearance setting as a navigation destination. AppearanceView renders the view
 * model's state and handles its one-off events, and it sends user interactions back through
 * onInteraction. The view model takes no arguments, so the default factory of viewModels() builds
 * it, scoped to this fragment. Status bar text and icons are black, and the navigation bar uses
 * colorPrimary.
 */
package com.cynelia.app.android.screen.common.appearence

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import kotlinx.coroutines.launch

/**
 * The appearance setting (appearanceFragment): automatic, light or dark.
 */
class AppearanceFragment : NavigationFragment() {

    private val viewModel: AppearanceViewModel by viewModels()

    private val appearenceView: AppearanceView get() = view as AppearanceView

    override fun buildNavigationView(): AppearanceView = AppearanceView(requireContext())

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.colorPrimary)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appearenceView.onInteraction = viewModel::onInteraction

        // Collection restarts whenever the view lifecycle reaches CREATED and is cancelled when
        // the view is destroyed, so it never outlives the view that appearenceView casts.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(appearenceView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(appearenceView::onEvent)
            }
        }
    }
}
