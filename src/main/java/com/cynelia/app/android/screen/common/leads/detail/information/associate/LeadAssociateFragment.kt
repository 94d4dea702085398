/*
 * Shows the screen that associates a lead with a contact. It reads the lead id from the navigation
 * arguments and builds a view model keyed by it. The LeadAssociateView's interactions go to that
 * view model, and its state and events are fed back into the view while the view exists.
 */
package com.cynelia.app.android.screen.common.leads.detail.information.associate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import kotlinx.coroutines.launch

/**
 * Associates a lead with one of the contacts matching its e-mail or phone, or with a new contact.
 */
class LeadAssociateFragment : NavigationFragment() {

    /**
     * Read lazily from the fragment's arguments bundle on first use, inside the view model
     * factory.
     */
    private val args by navArgs<LeadAssociateFragmentArgs>()

    /**
     * Created on its first read in onViewCreated and then kept across configuration changes; the
     * lead id is fixed for the view model's lifetime.
     */
    private val viewModel: LeadAssociateViewModel by viewModels { LeadAssociateViewModel.Factory(args.leadId) }

    override fun buildNavigationView(): View = LeadAssociateView(requireContext())

    /**
     * Getters, so the same values are returned on each read.
     */
    override val statusBarMode get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode get() = NavigationBarMode.Color(R.color.bg_primary)

    /**
     * Throws if read when there is no view or the root is not a LeadAssociateView.
     */
    private val contentView: LeadAssociateView
        get() = view as LeadAssociateView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before any collector runs, so interactions raised while the first state is drawn
        // reach the view model.
        contentView.onInteraction = viewModel::onInteraction

        // One coroutine per flow, since collect does not return. CREATED keeps them running until
        // the view is destroyed.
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
