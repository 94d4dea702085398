/*
 * Shows the product tab of a lead's detail. It takes the lead product controller from the parent's
 * LeadDetailViewModel and wraps it in a LeadProductViewModel scoped to this tab. The view's
 * interactions go to that view model, and its state and events come back into the view until the
 * view is destroyed.
 */
package com.cynelia.app.android.screen.common.leads.detail.product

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
 * The 'product' tab of the lead detail; its controller belongs to the detail's view model.
 */
class LeadProductFragment : BasePagerFragment() {

    /**
     * Without a factory, this depends on the parent lead detail fragment having already created
     * and stored its view model.
     */
    private val leadDetailViewModel: LeadDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Built on first read. The controller belongs to the parent's view model, so it outlives this
     * tab fragment.
     */
    private val viewModel: LeadProductViewModel by viewModels {
        LeadProductViewModel.Factory(leadDetailViewModel.controller.leadProductController)
    }

    /**
     * Throws unless the view exists and is the LeadProductView from onCreateView.
     */
    private val productView: LeadProductView
        get() = view as LeadProductView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LeadProductView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wired before collection, so interactions during the first draw have a target.
        productView.onInteraction = viewModel::onInteraction

        // Two coroutines because each collect suspends indefinitely. Both stop when the view is
        // destroyed, not merely stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(productView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(productView::onEvent)
            }
        }
    }
}
