/*
 * Supplies the Back event as a function object taking no arguments.
 */
package com.cynelia.app.screen.common.books.edition

internal object BookEditionControllerOnInteractionClosure2x1 : () -> BookEditionEvent {
    override fun invoke(): BookEditionEvent {
        return BookEditionEvent.Back
    }
}
