/*
 * Supplies a BooksInteraction handler that does nothing, so the book card can be previewed without
 * any effect.
 */
package com.cynelia.app.android.ui.screen.book

import com.cynelia.app.screen.common.books.BooksInteraction

/**
 * Ignores every interaction, so the book card preview has no side effects.
 */
internal object BooksScreenBookItemPreviewClosure : (BooksInteraction) -> Unit {
    override fun invoke(it: BooksInteraction) { }
}
