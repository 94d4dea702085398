/*
 * Shows a books list in a ComposeView and overlays a filter sheet while the books state has a
 * non-null showFilters. The books view model is built from the navigation argument's type. The
 * filter view model is built from that view model's filterController, so both work on the same
 * filter data. A single LazyListState is shared by the composed list, the paging effect and the
 * two internal helpers. onViewCreated starts three observers, tied to the view lifecycle, that
 * react to form, list and filter events.
 */
package com.cynelia.app.android.ui.screen.book

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.screen.filter.FilterScreen
import com.cynelia.app.screen.common.filter.FilterState
import com.cynelia.app.android.ui.screen.filter.FilterViewModel
import com.cynelia.app.screen.common.books.BooksInteraction
import com.cynelia.app.screen.common.books.BooksState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BooksFragment : NavigationFragment() {
    private val args by navArgs<BooksFragmentArgs>()
    /**
     * The factory reads args.type, so the navigation arguments must be present when the view model
     * is first created.
     */
    internal val viewModel by viewModels<BooksViewModel> { BooksViewModel.Factory(args.type) }
    /**
     * Creating this view model first touches viewModel, so the books view model always exists
     * before the filter view model.
     */
    internal val filterViewModel by viewModels<FilterViewModel> { FilterViewModel.Factory(viewModel.filterController) }
    /**
     * The state lives on the fragment rather than in the composition, so the scroll position
     * survives recomposition and is also readable from lastVisibleItems.
     */
    internal val listState = LazyListState()

    override fun buildNavigationView() = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            DeviceThemeModeProvider {
                val state by viewModel.state.collectAsState()
                BooksScreen(state, listState) { viewModel.onInteraction(it) }
                // The filter sheet's two collectors exist only while it is shown and stop when
                // showFilters returns to null.
                if (state.showFilters != null) {
                    val filterState by filterViewModel.state.collectAsState()
                    val filterFormState by filterViewModel.formViewModel.state.collectAsState()
                    FilterScreen(
                        filterState,
                        { filterViewModel.onInteraction(it) },
                        filterFormState,
                        { filterViewModel.formViewModel.onInteraction(it) },
                    )
                }
            }
            // Ask for the next page once the last item of the list becomes visible
            LaunchedEffect(listState) {
                // For example, with 20 items and the item at index 19 visible, 19 equals 20 - 1
                // and the next page is requested. An empty list gives null against -1, so nothing
                // is sent.
                snapshotFlow { listState.layoutInfo.visibleItemsInfo }
                    .collect { visibleItems ->
                        if (visibleItems.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1) {
                            launch { viewModel.onInteraction(BooksInteraction.OnBottomReached) }
                        }
                    }
            }
            // The key is a Boolean, so the effect restarts each time the list reaches the top or
            // leaves it.
            LaunchedEffect(!listState.canScrollBackward) { canScrollEffect() }
        }
    }

    override val statusBarMode get() = StatusBarMode.TEXT_ICONS_BLACK
    override val navigationBarMode get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each observer gets its own coroutine so all three collect at once, and each is cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) { observeViewCreated() } }
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) { viewModel.state.routerEffect() } }
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) { filterViewModel.state.routerEffect() } }
    }

    /** Follows the events of the filter's form (its pickers open the other lists). */
    private suspend fun observeViewCreated() = FormEventObserver(this)()

    /** Follows the events of the books list: navigation, scroll to top. */
    private suspend fun StateFlow<BooksState>.routerEffect() = BooksEventObserver(this@BooksFragment)()

    /** Follows the events of the filter sheet: its closing. */
    @JvmName("filterRouterEffect")
    private suspend fun StateFlow<FilterState>.routerEffect() = FilterEventObserver(this@BooksFragment)()

    /** Back at the top of the list: the previous page is asked for. */
    private fun canScrollEffect() {
        // This check is needed because the effect also restarts when the list leaves the top, and
        // only the at-top case should act.
        if (!listState.canScrollBackward) NavigationTopObserver(this)()
    }

    internal fun lastVisibleItems(): List<LazyListItemInfo> = listState.layoutInfo.visibleItemsInfo

    /**
     * This sends the same interaction as the paging effect.
     */
    internal fun loadMoreBooks() = viewModel.onInteraction(BooksInteraction.OnBottomReached)
}
