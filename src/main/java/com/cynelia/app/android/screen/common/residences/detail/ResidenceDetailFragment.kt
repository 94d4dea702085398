/*
 * The residence detail screen. Its view model is built from the residence id in the navigation
 * arguments. onViewCreated gives ResidenceDetailView the view model's controller, sets the
 * interaction callback, and collects state and events into the view. The tab fragments fetch this
 * same view model from their parent fragment and build their own view models from sub-controllers
 * of its controller, so the detail and its tabs share one controller.
 */
package com.cynelia.app.android.screen.common.residences.detail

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
 * The residence detail (residenceDetailFragment) and its tabs.
 */
class ResidenceDetailFragment : NavigationFragment() {

    private val args: ResidenceDetailFragmentArgs by navArgs()

    /**
     * The view model is stored on this fragment, so the child tab fragments that ask for it with
     * requireParentFragment() get this same instance.
     */
    internal val viewModel: ResidenceDetailViewModel by viewModels { ResidenceDetailViewModel.Factory(args.residenceId) }

    private val contentView: ResidenceDetailView
        get() = view as ResidenceDetailView

    override fun buildNavigationView(): View = ResidenceDetailView(requireContext())

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode
        get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller is handed to the view before any state is collected, so the view has it
        // from the first render.
        contentView.controller = viewModel.controller
        contentView.onInteraction = viewModel::onInteraction

        // Each collection is bound to the view lifecycle and ends when the view is destroyed.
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
