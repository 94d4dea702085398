/*
 * The user detail screen. Its UserDetailViewModel is built from an integer id that callers place
 * in the arguments under USER_ID. onViewCreated sends view interactions to the view model and
 * collects its state and one-off events into UserDetailView. The status bar and navigation bar
 * appearance comes from the overrides.
 */
package com.cynelia.app.android.screen.common.users.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import kotlinx.coroutines.launch

/**
 * The user detail (userDetailFragment); its callers pass the user id under "user_id".
 */
class UserDetailFragment : NavigationFragment() {

    /**
     * The factory runs on the first read of viewModel. requireArguments() throws
     * IllegalStateException if the fragment has no arguments bundle at all. If the bundle has no
     * USER_ID, getInt returns -1 and the view model is built with -1.
     */
    internal val viewModel: UserDetailViewModel by viewModels {
        UserDetailViewModel.Factory(requireArguments().getInt(USER_ID, -1))
    }

    private val contentView: UserDetailView
        get() = view as UserDetailView

    /**
     * contentView depends on this method returning a UserDetailView, because it casts view to that
     * type.
     */
    override fun buildNavigationView(): View = UserDetailView(requireContext())

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode
        get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView.onInteraction = viewModel::onInteraction

        // Collection follows the view lifecycle and is cancelled when the view is destroyed.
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

    companion object {
        /**
         * The key is private, so callers must write the same literal into the arguments they pass.
         */
        private const val USER_ID = "user_id"
    }
}
