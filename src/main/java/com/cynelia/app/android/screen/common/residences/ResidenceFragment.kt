/*
 * The residence list as a navigation destination. The ResidenceOpenType comes from navigation
 * arguments and decides how the ResidenceViewModel is built. onViewCreated connects ResidenceView
 * to that view model both ways: interactions go up, state and one-off events come down. The status
 * bar and navigation bar appearance is declared through the base class overrides.
 */
package com.cynelia.app.android.screen.common.residences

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
 * The residence list destination (residenceListFragment), also a picker for its ResidenceOpenType.
 */
class ResidenceFragment : NavigationFragment() {

    /**
     * navArgs reads ResidenceFragmentArgs from this fragment's arguments bundle the first time it
     * is accessed.
     */
    private val args: ResidenceFragmentArgs by navArgs()

    /**
     * args.type is read only when the view model is first created, which is after navigation has
     * supplied the arguments.
     */
    internal val viewModel: ResidenceViewModel by viewModels { ResidenceViewModel.Factory(args.type) }

    private val contentView: ResidenceView
        get() = view as ResidenceView

    /**
     * The base class puts this view on screen, and contentView casts view back to ResidenceView.
     */
    override fun buildNavigationView(): View = ResidenceView(requireContext())

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode
        get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView.onInteraction = viewModel::onInteraction

        // The two collectors run side by side and stop when the view lifecycle is destroyed, so a
        // rebuilt view starts fresh collections.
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
