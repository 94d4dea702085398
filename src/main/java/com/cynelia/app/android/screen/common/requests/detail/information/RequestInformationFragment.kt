/*
 * Shows the information tab of a request's detail. It wraps the information controller from the
 * parent's RequestDetailViewModel in a RequestInformationViewModel scoped to this tab.
 * Interactions from the RequestInformationView go to that view model, and its state and events
 * flow back into the view until the view is destroyed.
 */
package com.cynelia.app.android.screen.common.requests.detail.information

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
 * The 'information' tab of the request detail; its controller belongs to the detail's view model.
 */
class RequestInformationFragment : BasePagerFragment() {

    /**
     * Without a factory, this only finds the instance the parent request detail fragment already
     * created.
     */
    private val requestDetailViewModel: RequestDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * The factory runs on first read in onViewCreated. The wrapped controller lives in the
     * parent's controller, so a recreated tab gets the same one back.
     */
    private val viewModel: RequestInformationViewModel by viewModels {
        RequestInformationViewModel.Factory(requestDetailViewModel.controller.requestInformationController)
    }

    /**
     * Throws when there is no view or the root is not a RequestInformationView.
     */
    private val informationView: RequestInformationView
        get() = view as RequestInformationView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RequestInformationView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before the collectors start, so callbacks during the first draw reach the view
        // model.
        informationView.onInteraction = viewModel::onInteraction

        // One coroutine per flow, since collect never returns. Collection stops only when the view
        // is destroyed, not while it is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(informationView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(informationView::onEvent)
            }
        }
    }
}
