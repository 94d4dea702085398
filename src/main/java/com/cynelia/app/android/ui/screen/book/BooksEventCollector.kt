/*
 * Turns each BooksEvent from the books view model into navigation or list movement on
 * BooksFragment. Back goes up the nav stack. NewBook and GotoDetails slide to the edition and
 * detail screens with bundled arguments. Any other event is ignored.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.screen.common.books.BooksEvent
import kotlinx.coroutines.flow.FlowCollector

internal class BooksEventCollector(
    private val fragment: BooksFragment
) : FlowCollector<BooksEvent> {
    override suspend fun emit(value: BooksEvent) {
        when (value) {
            BooksEvent.Back -> fragment.findNavController().navigateUp()
            is BooksEvent.NewBook -> fragment.navigateSlideTo(
                R.id.bookEditionFragment,
                false,
                bundleOf("type" to value.openType),
            )
            // scrollToItem suspends, so this collector waits for the jump to finish before taking
            // the next event.
            BooksEvent.ScrollToTop -> fragment.listState.scrollToItem(0)
            is BooksEvent.GotoDetails -> fragment.navigateSlideTo(
                R.id.bookDetailFragment,
                false,
                bundleOf("book_id" to value.id, "type" to value.openType),
            )
            else -> Unit
        }
    }
}
