/*
 * Opens the sign modal by applying BookIdUpdate, which puts the controller's bookId into state.
 */
package com.cynelia.app.screen.common.books.detail

internal class SignAction(private val controller: BookDetailController) {
    suspend operator fun invoke() {
        controller.updateState(BookIdUpdate(controller))
    }
}
