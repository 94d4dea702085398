/*
 * Renders the history tab of a contact detail with a ContactHistoricViewModel over the shared
 * detail controller's historic part. ContactHistoricView sends its actions to the model. The
 * model's state and events are collected back into the view for as long as the view exists.
 */
package com.cynelia.app.android.screen.main.contact.detail.historic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.BasePagerFragment
import com.cynelia.app.android.screen.main.contact.detail.ContactDetailViewModel
import kotlinx.coroutines.launch

/**
 * The 'history' tab of the contact detail.
 */
class ContactHistoricFragment : BasePagerFragment() {

    /**
     * Looked up in the parent fragment's store with no factory, so it finds the detail model only
     * when that parent created it first.
     */
    private val detailViewModel: ContactDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Created lazily when onViewCreated first touches it, from contactHistoricController of the
     * shared detail controller.
     */
    private val viewModel: ContactHistoricViewModel by viewModels {
        ContactHistoricViewModel.Factory(detailViewModel.controller.contactHistoricController)
    }

    private val contentView: ContactHistoricView
        get() = view as ContactHistoricView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ContactHistoricView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(contentView::onStateChanged)
            }
        }
        // Separate from the state collector, since each collect only returns when the view
        // lifecycle drops below CREATED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(contentView::onEvent)
            }
        }
    }
}
