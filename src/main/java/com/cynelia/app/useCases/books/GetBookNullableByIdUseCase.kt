/*
 * Fetches a book by id from user storage and converts it with BookLocal.toBook. A null id or a
 * missing row both return null without error.
 */
package com.cynelia.app.useCases.books

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.BookLocal
import com.cynelia.app.datas.model.db.book.Book

class GetBookNullableByIdUseCase {
    operator fun invoke(bookId: Int?): Book? {
        if (bookId == null) return null
        val optDbBook = Injector.Storage.userStorage
            .provideBookLocalStorage()
            .getBookById(bookId = bookId) ?: return null
        return BookLocal.toBook(optDbBook)
    }
}
