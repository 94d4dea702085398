/*
 * A no-argument action that sends a refresh request and then sets the shared isPTRTriggered flag
 * to true; this action never clears the flag.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.compose.runtime.MutableState

import com.cynelia.app.screen.common.books.BooksInteraction

internal class BooksScreenBooksScreenPtrStateClosure2x1x1(
    private val onInteraction: (BooksInteraction) -> Unit,
    private val isPTRTriggered: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onInteraction(BooksInteraction.Refresh)
        // The flag is set only after the callback returns.
        isPTRTriggered.value = true
    }
}
