/*
 * Collects events from the filter's nested form view model into a FormEventCollector until that
 * flow ends.
 */
package com.cynelia.app.android.ui.screen.book

internal class FormEventObserver(
    private val fragment: BooksFragment
) {
    suspend operator fun invoke() {
        fragment.filterViewModel.formViewModel.event.collect(FormEventCollector(fragment))
    }
}
