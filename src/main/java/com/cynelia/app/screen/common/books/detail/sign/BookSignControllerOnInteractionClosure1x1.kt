/*
 * Fixed event producer: every call returns BookSignEvent.Close and takes no input.
 */
package com.cynelia.app.screen.common.books.detail.sign

internal object BookSignControllerOnInteractionClosure1x1 : () -> BookSignEvent {
    override fun invoke(): BookSignEvent = BookSignEvent.Close
}
