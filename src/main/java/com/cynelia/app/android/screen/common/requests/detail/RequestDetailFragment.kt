/*
 * Hosts the request detail screen. It creates a RequestDetailViewModel from the request id in the
 * navigation arguments. The view model's controller and interaction handler are given to the
 * RequestDetailView, and its state and events are collected into that view while it exists. The
 * tab fragments reach this internal view model through requireParentFragment().
 */
package com.cynelia.app.android.screen.common.requests.detail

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
import com.cynelia.app.android.ui.screen.request.RequestDetailView
import kotlinx.coroutines.launch

/**
 * Detail of one request: a header, the five tabs whose fragments share this fragment's view model,
 * and the actions (edition, history, matching, classification).
 */
class RequestDetailFragment : NavigationFragment() {

    /**
     * Read lazily from the arguments bundle when the view model factory first runs.
     */
    private val args by navArgs<RequestDetailFragmentArgs>()

    /**
     * Created on first read in onViewCreated, with the request id and true passed to its factory.
     * After that it lives as long as this fragment.
     */
    internal val viewModel: RequestDetailViewModel by viewModels {
        RequestDetailViewModel.Factory(args.requestId, true)
    }

    override fun buildNavigationView(): View = RequestDetailView(requireContext())

    override val statusBarMode get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode get() = NavigationBarMode.Color(R.color.bg_primary)

    /**
     * Throws unless the root view exists and is the RequestDetailView built above.
     */
    private val requestDetailView: RequestDetailView
        get() = view as RequestDetailView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The controller and the interaction callback are both set before collection begins, so
        // the view has both when the first state arrives.
        requestDetailView.controller = viewModel.controller
        requestDetailView.onInteraction = viewModel::onInteraction

        // One coroutine per flow, because collect suspends indefinitely. Both are cancelled only
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(requestDetailView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(requestDetailView::onEvent)
            }
        }
    }
}
