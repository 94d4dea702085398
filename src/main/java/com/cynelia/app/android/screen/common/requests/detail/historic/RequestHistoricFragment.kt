/*
 * Shows the historic tab of a request's detail. It takes the historic controller from the parent's
 * RequestDetailViewModel and wraps it in a RequestHistoricViewModel scoped to this tab. The view's
 * interactions go to that view model, and its state and events are collected into the view while
 * the view exists.
 */
package com.cynelia.app.android.screen.common.requests.detail.historic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.BasePagerFragment
import com.cynelia.app.android.screen.common.requests.detail.RequestDetailViewModel
import kotlinx.coroutines.launch

/**
 * The 'historic' tab of the request detail; its controller belongs to the detail's view model.
 */
class RequestHistoricFragment : BasePagerFragment() {

    /**
     * No factory is passed, so this finds the view model already stored by the parent request
     * detail fragment.
     */
    private val requestDetailViewModel: RequestDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Built on its first read in onViewCreated. The controller belongs to the parent's controller,
     * so it survives this tab fragment being recreated.
     */
    private val viewModel: RequestHistoricViewModel by viewModels {
        RequestHistoricViewModel.Factory(requestDetailViewModel.controller.requestHistoricController)
    }

    /**
     * Throws unless the view exists and is the RequestHistoricView from onCreateView.
     */
    private val historicView: RequestHistoricView
        get() = view as RequestHistoricView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RequestHistoricView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before any collection, so interactions during the first render have a target.
        historicView.onInteraction = viewModel::onInteraction

        // State and events need separate coroutines because each collect suspends indefinitely.
        // CREATED keeps both running until the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(historicView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(historicView::onEvent)
            }
        }
    }
}
