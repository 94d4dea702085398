/*
 * Unlike the other observers, this one does not suspend: each call reports OnTopReached to the
 * books view model once.
 */
package com.cynelia.app.android.ui.screen.book

import com.cynelia.app.screen.common.books.BooksInteraction

internal class NavigationTopObserver(
    private val fragment: BooksFragment
) {
    operator fun invoke() {
        fragment.viewModel.onInteraction(BooksInteraction.OnTopReached)
    }
}
