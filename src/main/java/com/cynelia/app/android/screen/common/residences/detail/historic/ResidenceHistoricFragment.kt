/*
 * The history tab of the residence detail. It reaches the parent's ResidenceDetailViewModel and
 * wraps that detail's residenceHistoricController in a ResidenceHistoricViewModel. The tab view
 * sends interactions to this view model and receives its state and events while the view exists.
 * The controller belongs to the detail, so the history data is not owned by the tab.
 */
package com.cynelia.app.android.screen.common.residences.detail.historic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.BasePagerFragment
import com.cynelia.app.android.screen.common.residences.detail.ResidenceDetailViewModel
import kotlinx.coroutines.launch

/**
 * The 'history' tab of the residence detail.
 */
class ResidenceHistoricFragment : BasePagerFragment() {

    /**
     * The ownerProducer points at the parent fragment, so the tab finds the detail's existing view
     * model instead of creating a new one.
     */
    private val detailViewModel: ResidenceDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * The tab's view model is created the first time it is read, in onViewCreated. By then the
     * parent's view model is available.
     */
    private val viewModel: ResidenceHistoricViewModel by viewModels {
        ResidenceHistoricViewModel.Factory(detailViewModel.controller.residenceHistoricController)
    }

    private val contentView: ResidenceHistoricView
        get() = view as ResidenceHistoricView

    /**
     * The view is created directly in code, and the inflate parameters go unused.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ResidenceHistoricView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView.onInteraction = viewModel::onInteraction

        // The collection restarts with each new tab view and stops when that view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(contentView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(contentView::onEvent)
            }
        }
    }
}
