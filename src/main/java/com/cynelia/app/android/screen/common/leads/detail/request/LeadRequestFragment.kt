/*
 * Shows the request tab of a lead's detail. It takes the lead request controller from the parent's
 * LeadDetailViewModel and wraps it in a LeadRequestViewModel scoped to this tab. View interactions
 * go to that view model, and its state and events are collected into the view while the view
 * lives.
 */
package com.cynelia.app.android.screen.common.leads.detail.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.BasePagerFragment
import com.cynelia.app.android.screen.common.leads.detail.LeadDetailViewModel
import kotlinx.coroutines.launch

/**
 * The 'request' tab of the lead detail; its controller belongs to the detail's view model.
 */
class LeadRequestFragment : BasePagerFragment() {

    /**
     * Finds the view model stored in the parent fragment. No factory is passed, so the parent must
     * already have created it.
     */
    private val leadDetailViewModel: LeadDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Evaluated on first read in onViewCreated. The wrapped controller lives in the parent's
     * controller, so a recreated tab reuses it.
     */
    private val viewModel: LeadRequestViewModel by viewModels {
        LeadRequestViewModel.Factory(leadDetailViewModel.controller.leadRequestController)
    }

    /**
     * Throws when the view is absent or of another type.
     */
    private val requestView: LeadRequestView
        get() = view as LeadRequestView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LeadRequestView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the flows are collected, so callbacks during the first render have a handler.
        requestView.onInteraction = viewModel::onInteraction

        // Separate coroutines, since a collect never returns. CREATED means collection runs until
        // the view is destroyed, including while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(requestView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(requestView::onEvent)
            }
        }
    }
}
