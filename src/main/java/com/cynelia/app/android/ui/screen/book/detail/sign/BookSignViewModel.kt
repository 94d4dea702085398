/*
 * Wraps a BookSignController for one book id in an Android ViewModel. The controller is built with
 * viewModelScope, so its coroutines end when the ViewModel is cleared. State, events and
 * interactions pass straight through to the controller. The controller's form part is exposed as
 * its own FormViewModel.
 */
package com.cynelia.app.android.ui.screen.book.detail.sign

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.android.ui.screen.form.FormViewModel
import com.cynelia.app.screen.common.books.detail.sign.BookSignController
import com.cynelia.app.screen.common.books.detail.sign.BookSignEvent
import com.cynelia.app.screen.common.books.detail.sign.BookSignInteraction
import com.cynelia.app.screen.common.books.detail.sign.BookSignState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class BookSignViewModel(
    bookId: Int
) : ViewModel() {

    val controller = BookSignController(
        viewModelScope,
        bookId
    )
    val state: StateFlow<BookSignState> get() = controller.state
    val event: SharedFlow<BookSignEvent> get() = controller.event

    fun onInteraction(interaction: BookSignInteraction) = controller.onInteraction(interaction)

    /**
     * Property initializers run in declaration order, so controller is already built when
     * controller.form is read here.
     */
    val formViewModel = FormViewModel(
        controller = controller.form
    )

    /**
     * The ViewModel needs a bookId constructor argument, so it must be created through this
     * factory.
     */
    class Factory(
        private val bookId: Int,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BookSignViewModel(bookId) as T
    }
}
