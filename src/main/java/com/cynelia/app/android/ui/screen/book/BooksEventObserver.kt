/*
 * Feeds the view model's event flow into a BooksEventCollector, suspending while collection lasts.
 */
package com.cynelia.app.android.ui.screen.book

internal class BooksEventObserver(
    private val fragment: BooksFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.event.collect(BooksEventCollector(fragment))
    }
}
