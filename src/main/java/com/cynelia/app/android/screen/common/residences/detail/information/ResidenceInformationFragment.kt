/*
 * The information tab of the residence detail. It reads the ResidenceDetailViewModel held by the
 * parent fragment and builds a ResidenceInformationViewModel on that detail's
 * residenceInformationController. The view forwards user actions to this view model and is redrawn
 * from its state flow, and one-off events are handled by the view as they arrive. State lives in
 * the detail's controller, so it does not belong to this tab alone.
 */
package com.cynelia.app.android.screen.common.residences.detail.information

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
 * The 'information' tab of the residence detail.
 */
class ResidenceInformationFragment : BasePagerFragment() {

    /**
     * This resolves against the parent fragment's store, so the tab gets the detail fragment's
     * existing instance.
     */
    private val detailViewModel: ResidenceDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * The sub-controller is taken from the detail controller when the tab's view model is first
     * built, and is not copied.
     */
    private val viewModel: ResidenceInformationViewModel by viewModels {
        ResidenceInformationViewModel.Factory(detailViewModel.controller.residenceInformationController)
    }

    private val contentView: ResidenceInformationView
        get() = view as ResidenceInformationView

    /**
     * The view comes from code rather than layout inflation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ResidenceInformationView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView.onInteraction = viewModel::onInteraction

        // Each collector runs only while the view lifecycle is at least CREATED.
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
