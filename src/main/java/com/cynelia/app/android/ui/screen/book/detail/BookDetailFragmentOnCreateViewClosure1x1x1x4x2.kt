/*
 * Both State values are read during composition, so a change to the sign state or to its form
 * state recomposes the sign screen. Screen interactions go to the sign view model, and form
 * interactions go to its formViewModel; both are found through the fragment when they fire.
 */
package com.cynelia.app.android.ui.screen.book.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.cynelia.app.android.ui.screen.book.detail.sign.BookSignScreen
import com.cynelia.app.screen.common.books.detail.sign.BookSignState
import com.cynelia.app.screen.common.form.FormState

/**
 * Content of the sign dialog: the sign screen driven by the fragment's sign view model.
 */
internal class BookDetailFragmentOnCreateViewClosure1x1x1x4x2(
    private val signState: State<BookSignState>,
    private val fragment: BookDetailFragment,
    private val signFormState: State<FormState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BookSignScreen(
            signState.value,
            { fragment.signViewModel.onInteraction(it) },
            signFormState.value,
            { fragment.signViewModel.formViewModel.onInteraction(it) },
        )
    }
}
