/*
 * A function object returning GotoBack, shaped like the event lambdas given to sendEvent.
 */
package com.cynelia.app.screen.common.books.detail

/**
 * The back event of the book detail; stateless, so one shared instance.
 */
internal object GotoBackEventProvider : () -> BookDetailEvent {
    override fun invoke(): BookDetailEvent = BookDetailEvent.GotoBack
}
