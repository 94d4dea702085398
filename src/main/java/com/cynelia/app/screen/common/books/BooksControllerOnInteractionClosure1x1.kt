/*
 * Produces the back event on every invocation, with no state involved.
 */
package com.cynelia.app.screen.common.books

internal object BooksControllerOnInteractionClosure1x1 : () -> BooksEvent {
    override fun invoke(): BooksEvent = BooksEvent.Back
}
