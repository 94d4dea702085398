/*
 * Wraps the back action in an IconButton whose tap sends BooksInteraction.Back to the handler
 * given at construction. The button's content comes from
 * ComposableSingletonsBooksScreenKt.lambda_1.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.cynelia.app.screen.common.books.BooksInteraction

/**
 * Back button of the register list.
 */
internal class BooksScreenBooksScreenClosure1x1x2(
    private val onInteraction: (BooksInteraction) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = { onInteraction(BooksInteraction.Back) }) {
            ComposableSingletonsBooksScreenKt.lambda_1()
        }
    }
}
