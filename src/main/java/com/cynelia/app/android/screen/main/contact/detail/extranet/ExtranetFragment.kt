/*
 * Renders the extranet tab of a contact detail through an ExtranetViewModel built over the shared
 * detail controller's extranet part. ExtranetView forwards its actions to that model. State and
 * one-off events come back through two collectors tied to the view lifecycle.
 */
package com.cynelia.app.android.screen.main.contact.detail.extranet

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
 * The 'extranet' tab of the contact detail: the contact's extranet access.
 */
class ExtranetFragment : BasePagerFragment() {

    /**
     * Taken from the parent fragment's store with no factory here, so the parent must already hold
     * the detail model created with its own Factory.
     */
    private val detailViewModel: ContactDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * The factory runs on first access, when onViewCreated sets the interaction handler, and hands
     * the model contactExtranetController from the detail controller.
     */
    private val viewModel: ExtranetViewModel by viewModels {
        ExtranetViewModel.Factory(detailViewModel.controller.contactExtranetController)
    }

    private val contentView: ExtranetView
        get() = view as ExtranetView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ExtranetView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(contentView::onStateChanged)
            }
        }
        // A second coroutine, because the state collect above suspends until the view lifecycle
        // ends.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(contentView::onEvent)
            }
        }
    }
}
