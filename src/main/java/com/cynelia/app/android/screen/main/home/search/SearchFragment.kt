/*
 * Hosts SearchView as a NavigationFragment and links it to SearchViewModel. The view sends
 * interactions to the model and receives the model's state and events through two view-scoped
 * collectors. It also gets the model's controller, which holds the per-tab list controllers. The
 * status bar and navigation bar are both given the bg_classic colour.
 */
package com.cynelia.app.android.screen.main.home.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import kotlinx.coroutines.launch

/**
 * The quick search (searchFragment): one tab of results each for properties, contacts and
 * requests.
 */
class SearchFragment : NavigationFragment() {

    /** Shared with the tab pages, which take their list controllers from it. */
    internal val viewModel: SearchViewModel by viewModels()

    private val searchView: SearchView get() = view as SearchView

    override fun buildNavigationView(): SearchView = SearchView(requireContext())

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    /**
     * Resolved on every read, using the same colour resource as the navigation bar below it.
     */
    override val statusBarColor: Int
        get() = R.color.bg_classic.asColor(context)

    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.bg_classic)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustResize = true
        searchView.onInteraction = viewModel::onInteraction
        // The view gets the same controller object the model holds. SearchListFragment reads its
        // listProductController, listContactController or listRequestController from this
        // controller.
        searchView.controller = viewModel.controller

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Interactions and the controller are set before this collector starts, so the
                // first state the view receives finds it fully wired.
                viewModel.state.collect(searchView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(searchView::onEvent)
            }
        }
    }
}
