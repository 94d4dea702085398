/*
 * Does nothing and returns Unit on every call, so repeated dismiss requests leave the dialog as it
 * is.
 */
package com.cynelia.app.android.ui.screen.book.detail

/**
 * Dismiss request of the sign dialog (back press, outside tap): ignored, the sheet closes through
 * its own header, whose BookSignEvent.Close clears the sign modal.
 */
internal object BookDetailFragmentOnCreateViewClosure1x1x1x4x1 : () -> Unit {
    override fun invoke() = Unit
}
