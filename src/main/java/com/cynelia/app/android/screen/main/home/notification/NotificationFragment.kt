/*
 * Shows the notifications screen as a NavigationFragment whose root view, a NotificationView,
 * comes from buildNavigationView. In onViewCreated the view's interactions are routed into
 * NotificationViewModel. Two collectors bound to the view lifecycle then push the model's state
 * and events back into the view, so control runs from view to model and back to view. Both
 * collectors stop when the view is destroyed.
 */
package com.cynelia.app.android.screen.main.home.notification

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
 * The notifications screen (notificationFragment).
 */
class NotificationFragment : NavigationFragment() {

    private val viewModel: NotificationViewModel by viewModels()

    /**
     * Casts the current root view. It throws when read before onCreateView or after onDestroyView,
     * because view is null then.
     */
    private val notificationView: NotificationView get() = view as NotificationView

    override fun buildNavigationView(): NotificationView = NotificationView(requireContext())

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.colorPrimary)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        notificationView.onInteraction = viewModel::onInteraction

        // Each flow gets its own coroutine because a collect only returns when its flow completes.
        // repeatOnLifecycle(CREATED) cancels the block on onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(notificationView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(notificationView::onEvent)
            }
        }
    }
}
