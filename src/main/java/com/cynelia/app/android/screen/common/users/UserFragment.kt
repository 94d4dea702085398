/*
 * The user list as a navigation destination. The UserOpenType comes from the navigation arguments
 * and shapes how the UserViewModel is built. onViewCreated hands the view both the view model and
 * its interaction callback, then collects state and events into the view for the life of the view.
 * The status bar and navigation bar appearance is set through the base class overrides.
 */
package com.cynelia.app.android.screen.common.users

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
 * The user list destination (usersListFragment), also a picker for its UserOpenType.
 */
class UserFragment : NavigationFragment() {

    /**
     * The Safe Args wrapper reads this fragment's arguments on first access.
     */
    private val args: UserFragmentArgs by navArgs()

    /**
     * args.type is read once, when the view model is first created, and later reads reuse the
     * stored instance.
     */
    internal val viewModel: UserViewModel by viewModels { UserViewModel.Factory(args.type) }

    private val contentView: UserView
        get() = view as UserView

    override fun buildNavigationView(): View = UserView(requireContext())

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode
        get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is assigned before the collectors start, so the view holds it before the
        // first state arrives.
        contentView.viewModel = viewModel
        contentView.onInteraction = viewModel::onInteraction

        // Each collector runs only while the view lifecycle is at least CREATED.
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
