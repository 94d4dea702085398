/*
 * Hosts the same agency list as a navigation destination. Here the open type comes from the
 * destination's arguments instead of fields set by a show() call. Each time the view is created,
 * AgenciesView sends interactions to the view model and is redrawn from the view model's state and
 * event flows while the view lifecycle is at least CREATED.
 */
package com.cynelia.app.android.screen.common.agency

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
 * The agency list destination (agencyListFragment), also a picker for its AgencyOpenType.
 */
class AgenciesFragment : NavigationFragment() {

    private val args: AgenciesFragmentArgs by navArgs()

    /**
     * The factory reads args.type when viewModel is first accessed. navArgs throws if the fragment
     * was reached without arguments.
     */
    internal val viewModel: AgenciesViewModel by viewModels { AgenciesViewModel.Factory(args.type) }

    private val agenciesView: AgenciesView
        get() = view as AgenciesView

    override fun buildNavigationView(): View = AgenciesView(requireContext())

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode
        get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        agenciesView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(agenciesView::onStateChanged)
            }
        }
        // This is a separate launch because collecting state never completes, so event collection
        // placed after it in one block would never start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(agenciesView::onEvent)
            }
        }
    }
}
