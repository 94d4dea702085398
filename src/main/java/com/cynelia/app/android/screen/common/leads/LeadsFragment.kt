/*
 * Leads list as a navigation destination, opened with a list type taken from its arguments. The
 * view model factory reads that type on first access. LeadsView is built fresh for each view
 * creation. It sends interactions to the view model and is redrawn from the view model's state and
 * events, collected while the view lifecycle is at least CREATED.
 */
package com.cynelia.app.android.screen.common.leads

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import kotlinx.coroutines.launch

/**
 * The leads list, opened with the preset of its list type (all, new, pending).
 */
class LeadsFragment : NavigationFragment() {

    private val args by navArgs<LeadsFragmentArgs>()

    /**
     * Scoped to this fragment, so it survives view recreation and keeps the type it was first
     * built with.
     */
    private val viewModel: LeadsViewModel by viewModels { LeadsViewModel.Factory(args.type) }

    override fun buildNavigationView(): View = LeadsView(requireContext())

    override val statusBarMode get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode get() = NavigationBarMode.Color(R.color.bg_primary)

    private val leadsView: LeadsView
        get() = view as LeadsView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        leadsView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(leadsView::onStateChanged)
            }
        }
        // A second coroutine is needed because collecting state never completes, so events placed
        // after it would never be collected.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(leadsView::onEvent)
            }
        }
    }
}
