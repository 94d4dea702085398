/*
 * Shows the contact list for one picker type and wires ContactsView to a ContactsViewModel built
 * from the navigation arguments. The view sends every user action to onInteraction. Two coroutines
 * bound to the view lifecycle push the model's state and one-off events back into the view. They
 * restart with each new view, because the view exists only between its creation and destruction.
 */
package com.cynelia.app.android.screen.main.contact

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
 * The contact list destination (contactsListFragment): shortcuts, URIs and the contact pickers of
 * the other screens; link_contact_id is the contact to link when picking for LINK_CONTACT.
 */
class ContactsListFragment : NavigationFragment() {

    private val args: ContactsListFragmentArgs by navArgs()

    /**
     * The factory runs on first access, in onViewCreated, and turns a link id of -1 into null: -1
     * means no contact to link, while 42 is passed on as 42.
     */
    internal val viewModel: ContactsViewModel by viewModels {
        ContactsViewModel.Factory(args.type, args.linkContactId.takeIf { it != -1 })
    }

    /**
     * Casts the fragment's current view, so it only works while a view exists and throws before
     * creation or after destruction.
     */
    private val contactsView: ContactsView
        get() = view as ContactsView

    override fun buildNavigationView(): View = ContactsView(requireContext())

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode
        get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contactsView.onInteraction = viewModel::onInteraction

        // Two launches are needed: collect on a flow that never completes suspends for good, so a
        // second collect in the same coroutine would never start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(contactsView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(contactsView::onEvent)
            }
        }
    }
}
