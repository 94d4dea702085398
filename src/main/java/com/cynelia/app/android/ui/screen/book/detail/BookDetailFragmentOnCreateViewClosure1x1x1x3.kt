/*
 * Forwards each BookDetailInteraction unchanged to viewModel.onInteraction, and finds the view
 * model through the fragment at call time instead of holding it.
 */
package com.cynelia.app.android.ui.screen.book.detail

import com.cynelia.app.screen.common.books.detail.BookDetailInteraction

/**
 * Sends the screen's interactions to the detail view model.
 */
internal class BookDetailFragmentOnCreateViewClosure1x1x1x3(private val fragment: BookDetailFragment) : (BookDetailInteraction) -> Unit {
    override fun invoke(interaction: BookDetailInteraction) {
        fragment.viewModel.onInteraction(interaction)
    }
}
