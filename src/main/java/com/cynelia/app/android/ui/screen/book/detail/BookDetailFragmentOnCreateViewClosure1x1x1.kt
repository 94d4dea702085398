/*
 * Renders the book detail screen for a fragment as a composable: the detail view model state and
 * both form states are collected as Compose state, so each new value recomposes the screen, and a
 * full-screen sign dialog fed by the sign view model is layered on top when requested.
 */
package com.cynelia.app.android.ui.screen.book.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import com.cynelia.app.android.ui.screen.dialog.DialogFullScreen

internal class BookDetailFragmentOnCreateViewClosure1x1x1(private val fragment: BookDetailFragment) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val state by fragment.viewModel.state.collectAsState()
        val formState by fragment.viewModel.controller.bookInformationController.form.state.collectAsState()
        val formState2 by fragment.viewModel.controller.bookUpdateController.form.state.collectAsState()
        // Both lists keep the same order, with the information form before the update form.
        BookDetailScreen(
            state,
            BookDetailFragmentOnCreateViewClosure1x1x1x3(fragment),
            listOf(
                BookDetailFragmentOnCreateViewClosure1x1x1x1(fragment),
                BookDetailFragmentOnCreateViewClosure1x1x1x2(fragment)
            ),
            listOf(formState, formState2)
        )
        // The sign dialog is shown only while a sign modal is requested
        state.signModal?.let {
            // These collectors exist only while signModal is non-null, so they start when the
            // dialog appears and leave composition with it.
            val signState = fragment.signViewModel.state.collectAsState()
            val signFormState = fragment.signViewModel.formViewModel.state.collectAsState()
            DialogFullScreen(
                onDismissRequest = BookDetailFragmentOnCreateViewClosure1x1x1x4x1,
                content = { BookDetailFragmentOnCreateViewClosure1x1x1x4x2(signState, fragment, signFormState)() }
            )
        }
    }
}
