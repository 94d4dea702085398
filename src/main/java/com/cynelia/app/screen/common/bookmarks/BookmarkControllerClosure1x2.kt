/*
 * Suspend function object that forwards a single Long to the controller's onProductBookmarked
 * overload.
 */
package com.cynelia.app.screen.common.bookmarks

class BookmarkControllerClosure1x2(private val controller: BookmarkController) : suspend (Long) -> Unit {
    override suspend operator fun invoke(i: Long) =
        controller.onProductBookmarked(i)
}
