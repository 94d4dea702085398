/*
 * Shows a requests list whose view model is built from the list type in the navigation arguments.
 * The RequestsView gets the view model itself and an interaction callback. The view model's state
 * and events are then collected into the view until the view is destroyed.
 */
package com.cynelia.app.android.screen.common.requests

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
 * The requests list, opened with the preset of its list type (all, matching to do, incomplete).
 */
class RequestsFragment : NavigationFragment() {

    /**
     * Read lazily from the fragment's arguments, first when the view model factory runs.
     */
    private val args by navArgs<RequestsFragmentArgs>()

    /**
     * Created on its first read in onViewCreated and kept across configuration changes, so
     * args.type is applied only once.
     */
    private val viewModel: RequestsViewModel by viewModels { RequestsViewModel.Factory(args.type) }

    override fun buildNavigationView(): View = RequestsView(requireContext())

    override val statusBarMode get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode get() = NavigationBarMode.Color(R.color.bg_primary)

    /**
     * Throws unless the root view exists and is a RequestsView.
     */
    private val requestsView: RequestsView
        get() = view as RequestsView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view keeps a direct reference to the view model, assigned before the flows are
        // collected, so it is available when the first state arrives.
        requestsView.viewModel = viewModel
        // Interactions are forwarded as-is to the view model.
        requestsView.onInteraction = viewModel::onInteraction

        // Each flow runs in its own coroutine because collect never returns. CREATED keeps
        // collecting until the view is destroyed, including while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(requestsView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(requestsView::onEvent)
            }
        }
    }
}
