/*
 * Turns a GotoDetails interaction into a GotoDetails event carrying its product's id; any other
 * interaction kind fails the cast at call time.
 */
package com.cynelia.app.screen.common.bookmarks

class BookmarkControllerOnInteractionClosure2x1(private val interaction: BookmarkInteraction) : () -> BookmarkEvent {
    override operator fun invoke(): BookmarkEvent =
        BookmarkEvent.GotoDetails((interaction as BookmarkInteraction.GotoDetails).bloc.id)
}
