/*
 * Same as its sibling: every call returns BookSignEvent.Close, with no arguments.
 */
package com.cynelia.app.screen.common.books.detail.sign

internal object BookSignControllerOnInteractionClosure3x1 : () -> BookSignEvent {
    override fun invoke(): BookSignEvent = BookSignEvent.Close
}
