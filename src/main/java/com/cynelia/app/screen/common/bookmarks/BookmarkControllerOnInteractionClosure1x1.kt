/*
 * Stateless singleton function that yields the Back event on every call.
 */
package com.cynelia.app.screen.common.bookmarks

object BookmarkControllerOnInteractionClosure1x1 : () -> BookmarkEvent {
    override operator fun invoke(): BookmarkEvent = BookmarkEvent.Back
}
