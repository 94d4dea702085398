/*
 * Wraps one event send so callers need only call invoke(); the book id and open type are read from
 * the controller at call time.
 */
package com.cynelia.app.screen.common.books.detail

/**
 * Opens the edition of the shown register entry, in the register it was opened from.
 */
internal class EditBookAction(private val controller: BookDetailController) {
    suspend operator fun invoke() {
        controller.sendEvent { BookDetailEvent.GotoEdition(bookId = controller.bookId, openType = controller.openType) }
    }
}
