/*
 * Hosts the bookmarked properties list as a navigation destination. BookmarkView is built fresh in
 * buildNavigationView. It forwards interactions to a view model built without arguments and is
 * redrawn from that view model's state flow and event flow. Both flows are collected in separate
 * coroutines tied to the view lifecycle.
 */
package com.cynelia.app.android.screen.common.bookmark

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
 * The bookmarked properties (bookmarkFragment).
 */
class BookmarkFragment : NavigationFragment() {

    private val viewModel: BookmarkViewModel by viewModels()

    /**
     * Casts the root view. Outside the span from onCreateView to onDestroyView, view is null and
     * the cast throws, so it is only read from onViewCreated and the collectors.
     */
    private val bookmarkView: BookmarkView get() = view as BookmarkView

    override fun buildNavigationView(): BookmarkView = BookmarkView(requireContext())

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.colorPrimary)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bookmarkView.onInteraction = viewModel::onInteraction

        // Tied to viewLifecycleOwner rather than the fragment, so a recreated view gets fresh
        // collectors and the old ones are cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(bookmarkView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(bookmarkView::onEvent)
            }
        }
    }
}
