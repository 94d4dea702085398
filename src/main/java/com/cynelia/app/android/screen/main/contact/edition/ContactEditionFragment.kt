/*
 * Shows the contact edition screen with a ContactEditionView as its root view. It builds its view
 * model from the navigation arguments contactId and leadId. It sends the view's interactions to
 * the view model and feeds the view model's state and events back into the view.
 */
package com.cynelia.app.android.screen.main.contact.edition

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

class ContactEditionFragment : NavigationFragment() {
    private val args: ContactEditionFragmentArgs by navArgs()

    /**
     * The factory runs lazily on first access, which happens at the onInteraction wiring below, so
     * args are read only then.
     */
    internal val viewModel: ContactEditionViewModel by viewModels {
        ContactEditionViewModel.Factory(args.contactId, args.leadId)
    }

    // The root view of this fragment is the one built by buildNavigationView()
    internal val contactEditionView: ContactEditionView
        get() = view as ContactEditionView

    override fun buildNavigationView(): ContactEditionView = ContactEditionView(requireContext())

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.colorPrimary)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adjustResize = true

        contactEditionView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collection running even while the screen is stopped; it is cancelled
            // only when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(contactEditionView::onStateChanged)
            }
        }

        // A second launch is needed because collect suspends until its flow ends, so one coroutine
        // cannot collect both flows.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(contactEditionView::onEvent)
            }
        }
    }
}
