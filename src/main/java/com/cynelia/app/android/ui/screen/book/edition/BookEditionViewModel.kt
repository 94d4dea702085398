/*
 * Android ViewModel that hosts a BookEditionController created for one book ID and open type. It
 * passes the controller's state and event flows through unchanged and forwards interactions to it.
 * It also wraps the controller's form in a FormViewModel. The nested Factory carries the
 * constructor arguments so ViewModelProvider can create the instance.
 */
package com.cynelia.app.android.ui.screen.book.edition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.android.ui.screen.form.FormViewModel
import com.cynelia.app.models.book.BooksOpenType
import com.cynelia.app.screen.common.books.edition.BookEditionController
import com.cynelia.app.screen.common.books.edition.BookEditionEvent
import com.cynelia.app.screen.common.books.edition.BookEditionInteraction
import com.cynelia.app.screen.common.books.edition.BookEditionState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class BookEditionViewModel(
    bookId: Int,
    openType: BooksOpenType
) : ViewModel() {

    /**
     * Running the controller on viewModelScope means its coroutines are cancelled when this
     * ViewModel is cleared.
     */
    val controller = BookEditionController(
        scope = viewModelScope,
        bookId = bookId,
        openType = openType
    )

    /**
     * This must be declared after controller, because property initializers run in declaration
     * order and this one reads controller.form.
     */
    val formViewModel = FormViewModel(controller.form)

    /**
     * The getter returns the controller's flow each time it is read, so there is a single source
     * of state.
     */
    val state: StateFlow<BookEditionState>
        get() = controller.state

    val event: SharedFlow<BookEditionEvent>
        get() = controller.event

    fun onInteraction(interaction: BookEditionInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val bookId: Int,
        private val openType: BooksOpenType
    ) : ViewModelProvider.Factory {
        /**
         * The modelClass argument is not checked: this always builds a BookEditionViewModel from
         * the stored bookId and openType.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return BookEditionViewModel(bookId, openType) as T
        }
    }
}
