package com.cynelia.app.android.ui.screen.book.detail

import kotlinx.coroutines.CoroutineScope

/**
 * Forwards the information form events of [BookDetailFragment] to its form view model.
 */
internal class BookDetailFragmentOnViewCreatedClosure3x1(private val fragment: BookDetailFragment) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The fragment is passed along so the form view model can act on it while collecting.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.controller.bookInformationController.form.event.collect { value ->
            fragment.viewModel.formViewModel.onEvent(value, fragment)
        }
    }
}
