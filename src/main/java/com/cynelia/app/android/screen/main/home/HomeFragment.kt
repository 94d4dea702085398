/*
 * Hosts the home dashboard. HomeView forwards its actions to HomeViewModel, and two collectors
 * bound to the view lifecycle render the model's state and events. The model exposes these through
 * getState and getEvent rather than properties.
 */
package com.cynelia.app.android.screen.main.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.main.BaseHomeFragment
import kotlinx.coroutines.launch

/**
 * The Home tab: scopes, counters, shortcuts and news.
 */
class HomeFragment : BaseHomeFragment() {

    /**
     * Scoped to this fragment, so the model and its data outlive view recreation, while the
     * collectors restart with each new view.
     */
    private val viewModel: HomeViewModel by viewModels()

    private val homeView: HomeView get() = view as HomeView

    /**
     * The dashboard has no scroll position or filter to reset on a second tap.
     */
    override fun onReclickBottomTab() = Unit

    override fun buildView(): View = HomeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getState().collect(homeView::onStateChanged)
            }
        }
        // A separate coroutine for events, since the state collect above never returns while the
        // view lives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getEvent().collect(homeView::onEvent)
            }
        }
    }
}
