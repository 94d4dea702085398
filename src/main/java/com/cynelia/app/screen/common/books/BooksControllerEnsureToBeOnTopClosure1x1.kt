/*
 * Supplies the scroll-to-top event each time it is invoked.
 */
package com.cynelia.app.screen.common.books

internal object BooksControllerEnsureToBeOnTopClosure1x1 : () -> BooksEvent {
    override fun invoke(): BooksEvent = BooksEvent.ScrollToTop
}
