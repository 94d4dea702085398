/*
 * Fetches the property record for a book from user storage and converts it with
 * BookLocal.toBookProperty.
 */
package com.cynelia.app.useCases.books

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.BookLocal
import com.cynelia.app.datas.model.db.book.BookProperty

class GetBookPropertyByBookIdUseCase {
    operator fun invoke(bookId: Int?): BookProperty? {
        // A null id returns before any storage call is made. A missing row also returns null.
        if (bookId == null) return null
        val optDbBookProperty = Injector.Storage.userStorage
            .provideBookLocalStorage()
            .getBookPropertyByBookId(bookId) ?:return null
        return BookLocal.toBookProperty(optDbBookProperty)
    }
}
