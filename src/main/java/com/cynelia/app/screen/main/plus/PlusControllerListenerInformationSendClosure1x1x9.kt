/*
 * Builds a GotoBooks event with BOOKS_MANAGEMENT; the other books closure uses BOOKS_TRANSACTION.
 */
package com.cynelia.app.screen.main.plus

import com.cynelia.app.models.book.BooksOpenType

internal object PlusControllerListenerInformationSendClosure1x1x9: () -> PlusEvent {
    override fun invoke(): PlusEvent {
        return PlusEvent.GotoBooks(
            openType = BooksOpenType.BOOKS_MANAGEMENT
        )
    }
}
