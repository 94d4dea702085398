/*
 * A callback that ignores every interaction passed to it, so any call has no effect.
 */
package com.cynelia.app.android.ui.screen.book

import com.cynelia.app.screen.common.books.BooksInteraction

internal object BooksScreenSearchBarViewPreviewClosure : (BooksInteraction) -> Unit {
    override fun invoke(it: BooksInteraction) { }
}
