/*
 * Hosts WelcomeView for the welcome screen and links it to WelcomeViewModel. The view sends its
 * interactions to the view model, and the view model's state and events are collected back into
 * the view while the view lifecycle is at least CREATED, each in its own coroutine.
 */
package com.cynelia.app.android.screen.authentification.welcome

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
 * The first-launch screen (welcomeFragment): start the onboarding or go to login.
 */
class WelcomeFragment : NavigationFragment() {

    private val viewModel: WelcomeViewModel by viewModels()

    /**
     * Cast on every read, so it is only usable while the fragment has its view.
     */
    private val welcomeView: WelcomeView get() = view as WelcomeView

    override fun buildNavigationView(): WelcomeView = WelcomeView(requireContext())

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val statusBarColor: Int
        get() = R.color.bg_primary.asColor(context)

    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is set before collection starts, so the view can report interactions from
        // the first state it renders.
        welcomeView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(welcomeView::onStateChanged)
            }
        }
        // Events get their own coroutine because the state collection above never returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(welcomeView::onEvent)
            }
        }
    }
}
