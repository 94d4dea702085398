/*
 * Hosts the request-editing screen by creating a RequestEditionView and a RequestEditionViewModel
 * built from the navigation arguments. User interactions flow from the view into the view model,
 * while the view model's state and one-off events flow back into the view through two collectors
 * tied to the view lifecycle.
 */
package com.cynelia.app.android.screen.common.requests.edition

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

class RequestEditionFragment : NavigationFragment() {

    private val args by navArgs<RequestEditionFragmentArgs>()

    /**
     * The factory reads args on the first access of viewModel, so the ids come from this
     * fragment's navigation arguments.
     */
    internal val viewModel: RequestEditionViewModel by viewModels {
        RequestEditionViewModel.Factory(
            args.requestId,
            args.leadContactId,
        )
    }

    override fun buildNavigationView(): RequestEditionView {
        return RequestEditionView(requireContext())
    }

    override val statusBarMode = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode = NavigationBarMode.Color(R.color.bg_primary)

    override fun backPressedEnabled(): Boolean {
        return false
    }

    /**
     * The cast throws if used before the view exists or after it is destroyed.
     */
    internal val requestEditionView: RequestEditionView
        get() = view as RequestEditionView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requestEditionView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(requestEditionView::onStateChanged)
            }
        }

        // A separate launch is needed because each collect suspends indefinitely, so one coroutine
        // could not collect both flows.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(requestEditionView::onEvent)
            }
        }
    }
}
