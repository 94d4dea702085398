/*
 * Builds a GotoBooks event with BOOKS_TRANSACTION; the other books closure differs only in open
 * type.
 */
package com.cynelia.app.screen.main.plus

import com.cynelia.app.models.book.BooksOpenType

internal object PlusControllerListenerInformationSendClosure1x1x8: () -> PlusEvent {
    override fun invoke(): PlusEvent {
        return PlusEvent.GotoBooks(
            openType = BooksOpenType.BOOKS_TRANSACTION
        )
    }
}
