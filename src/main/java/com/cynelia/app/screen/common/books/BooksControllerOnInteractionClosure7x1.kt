/*
 * Produces a NewBook event carrying the controller's open type as read at invocation.
 */
package com.cynelia.app.screen.common.books

class BooksControllerOnInteractionClosure7x1(private val controller: BooksController) : () -> BooksEvent {
    override fun invoke(): BooksEvent {
        return BooksEvent.NewBook(controller.openType)
    }
}
