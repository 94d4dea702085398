/*
 * Builds the Plus tab as a Compose screen. It has a header, a scrolling form of menu rows and a
 * loading spinner, all driven by PlusViewModel and its form view model. The composition reads both
 * state flows directly, while onViewCreated collects the two event flows. Menu events become slide
 * navigations or an activity restart. Form events go back to the form view model together with
 * this fragment.
 */
package com.cynelia.app.android.screen.main.plus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.screen.main.BaseHomeFragment
import com.cynelia.app.android.ui.component.HeaderView
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.design.localThemeMode
import com.cynelia.app.android.ui.screen.form.FormScreen
import com.cynelia.app.screen.main.plus.PlusEvent
import kotlinx.coroutines.launch

/**
 * The Plus tab: the account, shortcuts to the other lists, language and appearance.
 */
class PlusFragment : BaseHomeFragment() {

    /**
     * Scoped to this fragment, so the same controller and form outlive each new ComposeView.
     */
    private val viewModel: PlusViewModel by viewModels()

    /**
     * The menu has nothing to reset on a second tap.
     */
    override fun onReclickBottomTab() = Unit

    /**
     * Unlike the View-based tabs, a ComposeView can't be kept for the fragment's next view: its
     * composition stays tied to the view lifecycle it first saw, and shows nothing once that one
     * is destroyed. Each view gets its own.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = buildView()

    /**
     * Each call returns a new ComposeView. Its content reads the menu state and the form state
     * through collectAsState, so a change in either one recomposes the screen.
     */
    override fun buildView(): View = ComposeView(requireContext()).apply {
        setContent {
            DeviceThemeModeProvider {
                val state by viewModel.state.collectAsState()
                val formState by viewModel.formViewModel.state.collectAsState()
                Box(modifier = Modifier.fillMaxSize().background(localThemeMode.current.bgSecondary)) {
                    // FormScreen scrolls itself: it takes the height left under the header.
                    Column(modifier = Modifier.fillMaxSize()) {
                        // Header interactions are dropped here, because the lambda does nothing.
                        HeaderView(modifier = Modifier.fillMaxWidth(), data = state.headerData, onInteraction = {})
                        // weight(1f) gives the form all the height the header leaves. For example,
                        // on a 800-pixel Column with a 120-pixel header, the form gets 680.
                        FormScreen(modifier = Modifier.weight(1f), state = formState, onInteraction = viewModel.formViewModel::onInteraction)
                    }
                    // Drawn after the Column inside the Box, so the spinner sits centred on top of
                    // the form while state.loading is true.
                    if (state.loading) CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only events are collected here, because state is read inside the composition itself.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(::onEvent)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each form event is passed back to the form view model along with this fragment
                // as its second argument.
                viewModel.formViewModel.event.collect { viewModel.formViewModel.onEvent(it, this@PlusFragment) }
            }
        }
    }

    /**
     * Maps each menu event to a slide navigation. List screens receive the open type under "type",
     * and the users, requests and leads screens also receive "tabScope". The remaining
     * destinations take no arguments.
     */
    private fun onEvent(event: PlusEvent) {
        when (event) {
            is PlusEvent.GotoResidences -> navigateSlideTo(R.id.residenceListFragment, args = bundleOf("type" to event.openType))
            is PlusEvent.GotoAgencies -> navigateSlideTo(R.id.agencyListFragment, args = bundleOf("type" to event.openType))
            is PlusEvent.GotoUsers -> navigateSlideTo(R.id.usersListFragment, args = bundleOf("type" to event.openType, "tabScope" to event.tabScope))
            is PlusEvent.GotoRequests -> navigateSlideTo(R.id.requestsListFragment, args = bundleOf("type" to event.openType, "tabScope" to event.tabScope))
            is PlusEvent.GotoLeads -> navigateSlideTo(R.id.leadsListFragment, args = bundleOf("type" to event.openType, "tabScope" to event.tabScope))
            is PlusEvent.GotoBooks -> navigateSlideTo(R.id.booksFragment, args = bundleOf("type" to event.openType))
            PlusEvent.GotoCalendars -> navigateSlideTo(R.id.eventCalendarFragment)
            PlusEvent.GotoBookmarks -> navigateSlideTo(R.id.bookmarkFragment)
            PlusEvent.GotoAccounts -> navigateSlideTo(R.id.multiAccountFragment)
            PlusEvent.GotoAppearance -> navigateSlideTo(R.id.appearanceFragment)
            // Recreates the host activity, which rebuilds every fragment in it and not just this
            // tab.
            PlusEvent.Restart -> requireActivity().recreate()
        }
    }
}
