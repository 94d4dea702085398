/*
 * Turns navigation events from the book detail view model into fragment navigation: a back event
 * pops the back stack, and an edition event opens the edition screen with the book id and open
 * type as arguments.
 */
package com.cynelia.app.android.ui.screen.book.detail

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.screen.common.books.detail.BookDetailEvent

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the navigation events of [BookDetailFragment]'s view model.
 */
internal class BookDetailFragmentOnViewCreatedClosure1x1(private val fragment: BookDetailFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collect returns only when the flow completes or the coroutine is cancelled; events
        // matching neither branch are ignored.
        fragment.viewModel.event.collect { value ->
            when {
                value == BookDetailEvent.GotoBack -> {
                    fragment.findNavController().popBackStack()
                }

                value is BookDetailEvent.GotoEdition -> {
                    fragment.navigateSlideTo(
                        R.id.bookEditionFragment, false, bundleOf(
                            "book_id" to value.bookId,
                            "type" to value.openType,
                        )
                    )
                }
            }
        }
    }
}
