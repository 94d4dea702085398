/*
 * Shows the appointment form for creating or editing, with the view model keyed by the calendarId
 * argument. The view sends its actions to CalendarEditionViewModel. The model's state and events
 * are collected into the view while it exists.
 */
package com.cynelia.app.android.screen.main.home.calendar.edition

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
 * Creates or edits an appointment (eventCalendarEditionFragment); -1 creates one.
 */
class CalendarEditionFragment : NavigationFragment() {

    private val args: CalendarEditionFragmentArgs by navArgs()

    /**
     * The factory runs on first access, in onViewCreated, and passes calendarId from the
     * navigation arguments unchanged, so the -1 case is left to the model.
     */
    private val viewModel: CalendarEditionViewModel by viewModels { CalendarEditionViewModel.Factory(args.calendarId) }

    private val calendarEditionView: CalendarEditionView get() = view as CalendarEditionView

    override fun buildNavigationView(): CalendarEditionView = CalendarEditionView(requireContext())

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.colorPrimary)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after super.onViewCreated here, so the base class's onViewCreated runs with the
        // value it held before.
        adjustResize = true
        calendarEditionView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(calendarEditionView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(calendarEditionView::onEvent)
            }
        }
    }
}
