/*
 * Navigation destination for creating or editing a history entry. Both historicId and historicData
 * come from the destination's arguments and reach the view model through its factory on first
 * access. After adjustResize is set, the view is hooked to onInteraction and redrawn from the view
 * model's state and event flows while the view lifecycle is at least CREATED.
 */
package com.cynelia.app.android.screen.common.historic.edition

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
 * Creates or edits a history entry (historicEditionFragment); historic_data carries what the entry is opened for.
 */
class HistoricEditionFragment : NavigationFragment() {

    private val args: HistoricEditionFragmentArgs by navArgs()

    /**
     * navArgs throws if the destination carries no arguments, so both values must be present when
     * it is navigated to.
     */
    internal val viewModel: HistoricEditionViewModel by viewModels { HistoricEditionViewModel.Factory(args.historicId, args.historicData) }

    /**
     * Valid only while the fragment has a view. Outside that span the cast throws because view is
     * null.
     */
    private val contentView: HistoricEditionView
        get() = view as HistoricEditionView

    override fun buildNavigationView(): View = HistoricEditionView(requireContext())

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode
        get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustResize = true
        contentView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(contentView::onStateChanged)
            }
        }
        // Split from the state collector because that collect suspends for the view's lifetime and
        // would block any later collection.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(contentView::onEvent)
            }
        }
    }
}
