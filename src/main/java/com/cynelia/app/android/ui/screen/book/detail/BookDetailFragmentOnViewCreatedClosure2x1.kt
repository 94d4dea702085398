/*
 * Relays the close event of the sign view model to the detail view model as an OnDismissSign
 * interaction; other sign events are ignored here.
 */
package com.cynelia.app.android.ui.screen.book.detail

import com.cynelia.app.screen.common.books.detail.BookDetailInteraction
import com.cynelia.app.screen.common.books.detail.sign.BookSignEvent

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the events of the sign view model of [BookDetailFragment].
 */
internal class BookDetailFragmentOnViewCreatedClosure2x1(private val fragment: BookDetailFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection lasts until the flow completes or the calling coroutine is cancelled.
        fragment.signViewModel.event.collect { value ->
            when {
                value == BookSignEvent.Close -> {
                    fragment.viewModel.onInteraction(BookDetailInteraction.OnDismissSign)
                }
            }
        }
    }
}
