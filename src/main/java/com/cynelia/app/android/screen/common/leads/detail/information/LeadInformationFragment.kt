/*
 * Shows the information tab of a lead's detail. It finds the detail fragment's LeadDetailViewModel
 * and wraps that model's lead information controller in a view model scoped to this tab.
 * Interactions from the tab's view go to that view model. Its state and events are collected into
 * the view for as long as the view exists.
 */
package com.cynelia.app.android.screen.common.leads.detail.information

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
 * The 'information' tab of the lead detail; its controller belongs to the detail's view model.
 */
class LeadInformationFragment : BasePagerFragment() {

    /**
     * No factory is given, so this finds the instance already stored in the parent's
     * ViewModelStore. The parent is the lead detail fragment, whose onViewCreated reads its view
     * model before the pager gets an adapter.
     */
    private val leadDetailViewModel: LeadDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * The factory runs on the first read, in onViewCreated. The controller it wraps belongs to the
     * parent's controller, so a recreated tab gets the same controller again.
     */
    private val viewModel: LeadInformationViewModel by viewModels {
        LeadInformationViewModel.Factory(leadDetailViewModel.controller.leadInformationController)
    }

    /**
     * Valid only between onCreateView and the view's destruction; any other root type makes the
     * cast throw.
     */
    private val informationView: LeadInformationView
        get() = view as LeadInformationView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LeadInformationView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before collecting starts, so the view can report interactions while it draws the
        // first state.
        informationView.onInteraction = viewModel::onInteraction

        // State and events are collected in separate coroutines because each collect suspends for
        // good. Collection ends when the view is destroyed.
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
