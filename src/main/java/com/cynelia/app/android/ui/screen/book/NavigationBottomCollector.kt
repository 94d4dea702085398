/*
 * Watches the visible list items and asks the fragment to load more books once the last loaded
 * book comes into view.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.lifecycle.lifecycleScope
import com.cynelia.app.screen.common.books.BooksState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class NavigationBottomCollector(
    private val fragment: BooksFragment
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        val last = value.lastOrNull()
        // The cast throws ClassCastException if state holds anything other than BooksState.
        val state = fragment.viewModel.state.value as BooksState
        // The last visible item is the last loaded book: fetch the next page.
        if (last?.index == state.books.size - 1) {
            // Launched separately so this collector does not wait for the next page, and the work
            // ends with the fragment's lifecycle scope.
            fragment.lifecycleScope.launch { fragment.loadMoreBooks() }
        }
    }
}
