/*
 * A callback that ignores every interaction, so calling it has no effect.
 */
package com.cynelia.app.android.ui.screen.book

import com.cynelia.app.screen.common.books.BooksInteraction

internal object BooksScreenBooksScreenPreviewClosure : (BooksInteraction) -> Unit {
    override fun invoke(it: BooksInteraction) { }
}
