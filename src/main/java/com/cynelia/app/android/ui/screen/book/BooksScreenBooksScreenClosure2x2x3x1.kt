/*
 * Wraps the interaction callback as a no-argument action that sends a book-add request each time
 * it runs.
 */
package com.cynelia.app.android.ui.screen.book

import com.cynelia.app.screen.common.books.BooksInteraction

internal class BooksScreenBooksScreenClosure2x2x3x1(
    private val onInteraction: (BooksInteraction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onInteraction(BooksInteraction.OnBookAdd)
    }
}
