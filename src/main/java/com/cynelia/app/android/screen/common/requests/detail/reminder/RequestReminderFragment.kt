/*
 * Shows the reminder tab of a request's detail. It takes the reminder controller from the parent's
 * RequestDetailViewModel and wraps it in a RequestReminderViewModel scoped to this tab. The view's
 * interactions go to that view model, and its state and events are rendered into the view while
 * the view exists.
 */
package com.cynelia.app.android.screen.common.requests.detail.reminder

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
 * The 'reminder' tab of the request detail; its controller belongs to the detail's view model.
 */
class RequestReminderFragment : BasePagerFragment() {

    /**
     * Finds the view model in the parent's store. No factory is passed, so the parent must already
     * hold an instance.
     */
    private val requestDetailViewModel: RequestDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Built on its first read in onViewCreated around a controller owned by the parent's
     * controller, which therefore outlives this tab fragment.
     */
    private val viewModel: RequestReminderViewModel by viewModels {
        RequestReminderViewModel.Factory(requestDetailViewModel.controller.requestReminderController)
    }

    /**
     * Throws unless the root view exists and is the RequestReminderView.
     */
    private val reminderView: RequestReminderView
        get() = view as RequestReminderView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RequestReminderView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wired before collection, so interactions fired while the first state is drawn are not
        // lost.
        reminderView.onInteraction = viewModel::onInteraction

        // Each flow has its own coroutine because collect suspends forever. Both are cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(reminderView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(reminderView::onEvent)
            }
        }
    }
}
