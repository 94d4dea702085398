/*
 * Wraps a BookDetailController built from the book id and open type, giving it viewModelScope so
 * that any coroutines it launches there are cancelled when the view model is cleared. It exposes
 * the controller's state and event flows and a FormViewModel over the controller's form. UI
 * interactions are passed straight to the controller, so the screen logic lives there.
 */
package com.cynelia.app.android.ui.screen.book.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.android.ui.screen.form.FormViewModel
import com.cynelia.app.models.book.BooksOpenType
import com.cynelia.app.screen.common.books.detail.BookDetailController
import com.cynelia.app.screen.common.books.detail.BookDetailEvent
import com.cynelia.app.screen.common.books.detail.BookDetailInteraction
import com.cynelia.app.screen.common.books.detail.BookDetailState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class BookDetailViewModel(
    bookId: Int,
    openType: BooksOpenType,
) : ViewModel() {
    /**
     * The controller must be built first because formViewModel, initialised next, reads
     * controller.form.
     */
    val controller: BookDetailController = BookDetailController(viewModelScope, bookId, openType)

    val formViewModel: FormViewModel = FormViewModel(controller.form)

    /**
     * This is a getter, so each read returns the controller's current flow instead of a field
     * captured at construction.
     */
    val state: StateFlow<BookDetailState>
        get() = controller.state

    val event: SharedFlow<BookDetailEvent>
        get() = controller.event

    fun onInteraction(interaction: BookDetailInteraction) {
        controller.onInteraction(interaction)
    }

    /**
     * A factory is needed because the view model takes constructor parameters. It ignores
     * modelClass and always builds a BookDetailViewModel with the stored id and type.
     */
    class Factory(
        private val bookId: Int,
        private val openType: BooksOpenType,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BookDetailViewModel(bookId, openType) as T
    }
}
