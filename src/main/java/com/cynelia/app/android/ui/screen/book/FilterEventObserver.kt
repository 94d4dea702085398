/*
 * Collects the filter view model's events into a FilterEventCollector, suspending until that flow
 * ends.
 */
package com.cynelia.app.android.ui.screen.book

internal class FilterEventObserver(
    private val fragment: BooksFragment
) {
    suspend operator fun invoke() {
        fragment.filterViewModel.event.collect(FilterEventCollector(fragment))
    }
}
