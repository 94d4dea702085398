/*
 * Forwards only FilterEvent.Close from the filter view model, as FilterDismissed to the books view
 * model; every other filter event is dropped.
 */
package com.cynelia.app.android.ui.screen.book

import com.cynelia.app.screen.common.books.BooksInteraction
import com.cynelia.app.screen.common.filter.FilterEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FilterEventCollector(
    private val fragment: BooksFragment
) : FlowCollector<FilterEvent> {
    override suspend fun emit(value: FilterEvent) {
        if (value == FilterEvent.Close) {
            fragment.viewModel.onInteraction(BooksInteraction.FilterDismissed)
        }
    }
}
