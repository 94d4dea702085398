/*
 * The linked-residences tab inside the residence detail. It takes the ResidenceDetailViewModel
 * owned by its parent fragment and builds its own ResidenceAssociateViewModel around that detail's
 * residenceAssociateController. Its view sends interactions to the tab's view model and renders
 * that view model's state and events. The shared controller means the tab and the detail act on
 * the same data.
 */
package com.cynelia.app.android.screen.common.residences.detail.associate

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
 * The 'linked residences' tab of the residence detail.
 */
class ResidenceAssociateFragment : BasePagerFragment() {

    /**
     * No factory is passed, so the view model comes from the parent fragment's store and must be
     * the one the parent already created with its residence id.
     */
    private val detailViewModel: ResidenceDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Reading the parent view model inside this factory means the parent lookup happens only when
     * the tab's view model is first created.
     */
    private val viewModel: ResidenceAssociateViewModel by viewModels {
        ResidenceAssociateViewModel.Factory(detailViewModel.controller.residenceAssociateController)
    }

    private val contentView: ResidenceAssociateView
        get() = view as ResidenceAssociateView

    /**
     * The view is built in code, so the inflater and container are not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ResidenceAssociateView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView.onInteraction = viewModel::onInteraction

        // Both collectors are tied to the view lifecycle and cancelled when the tab's view is
        // destroyed.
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
