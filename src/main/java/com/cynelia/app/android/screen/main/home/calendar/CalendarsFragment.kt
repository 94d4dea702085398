/*
 * Shows the monthly agenda screen. CalendarsView sends its actions to CalendarsViewModel. The
 * model's state and one-off events are collected back into the view for as long as the view
 * exists.
 */
package com.cynelia.app.android.screen.main.home.calendar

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
 * The agenda by month (eventCalendarFragment).
 */
class CalendarsFragment : NavigationFragment() {

    private val viewModel: CalendarsViewModel by viewModels()

    private val calendarsView: CalendarsView get() = view as CalendarsView

    /**
     * The return type is narrowed to CalendarsView, as Kotlin allows for overrides, and
     * navigationBarMode below is narrowed to NavigationBarMode.Color in the same way.
     */
    override fun buildNavigationView(): CalendarsView = CalendarsView(requireContext())

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.colorPrimary)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calendarsView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(calendarsView::onStateChanged)
            }
        }
        // Kept apart from the state collector, because a collect on either flow only ends with the
        // view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(calendarsView::onEvent)
            }
        }
    }
}
