/*
 * Shows the contacts tab by building a ContactsView, sending its interactions to ContactsViewModel
 * and feeding the view model's state and event flows back into the view while the view lifecycle
 * is at least CREATED.
 */
package com.cynelia.app.android.screen.main.contact

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.main.BaseHomeFragment
import kotlinx.coroutines.launch

class ContactsFragment : BaseHomeFragment() {

    private val viewModel: ContactsViewModel by viewModels()

    /**
     * A repeated tap on this tab is handed straight to the view.
     */
    override fun onReclickBottomTab() {
        contactsView.onReclickBottomTab()
    }

    override fun buildView(): View {
        return ContactsView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contactsView.onInteraction = viewModel::onInteraction

        // collect suspends until its flow ends, so state and events each need their own coroutine.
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

    /**
     * This throws if read while no view exists or if the root is not a ContactsView.
     */
    private val contactsView: ContactsView get() = view as ContactsView
}
