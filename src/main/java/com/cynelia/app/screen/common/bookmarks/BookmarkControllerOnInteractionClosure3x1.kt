/*
 * Builds a SendMail event from the ids of the controller's bookmarkList, read when invoked rather
 * than when constructed, in list order.
 */
package com.cynelia.app.screen.common.bookmarks

class BookmarkControllerOnInteractionClosure3x1(private val controller: BookmarkController) : () -> BookmarkEvent {
    override operator fun invoke(): BookmarkEvent = BookmarkEvent.SendMail(controller.bookmarkList.map{ it.id })
}
