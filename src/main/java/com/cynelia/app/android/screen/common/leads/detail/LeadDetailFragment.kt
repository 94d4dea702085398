/*
 * Shows one lead's detail screen, built from a LeadDetailView and a LeadDetailViewModel keyed by
 * the "lead_id" argument. Once the view exists, the view's interactions are sent to the view
 * model. The view model's state and events are then pushed back into the view until the view is
 * destroyed.
 */
package com.cynelia.app.android.screen.common.leads.detail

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
 * Detail of one lead (argument "lead_id"): a header and the information, request and property
 * tabs, whose fragments share this fragment's view model.
 */
class LeadDetailFragment : NavigationFragment() {

    /**
     * Built lazily on its first read in onViewCreated. If lead_id is absent, the lead id is -1. If
     * the fragment has no arguments bundle at all, requireArguments() throws.
     */
    internal val viewModel: LeadDetailViewModel by viewModels {
        LeadDetailViewModel.Factory(requireArguments().getInt(ARG_LEAD_ID, -1))
    }

    override fun buildNavigationView(): View = LeadDetailView(requireContext())

    override val statusBarMode get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode get() = NavigationBarMode.Color(R.color.bg_primary)

    /**
     * Casts the root view, so it throws if read before the view exists or after it is gone.
     */
    private val leadDetailView: LeadDetailView
        get() = view as LeadDetailView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the collectors start, so a callback fired while the first state is drawn
        // already has a handler.
        leadDetailView.onInteraction = viewModel::onInteraction

        // Each flow gets its own coroutine because collect never returns. With CREATED, collection
        // continues while the view is stopped and is cancelled only when the view is destroyed.
        // The StateFlow hands over its latest state as soon as collection starts.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(leadDetailView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(leadDetailView::onEvent)
            }
        }
    }

    companion object {
        /**
         * LeadDetailView writes the same key as a literal string when it opens the edition screen.
         */
        const val ARG_LEAD_ID = "lead_id"
    }
}
