/*
 * Declares the local book store: saving one or many Book objects, paged keyword-and-filter search
 * over DbBook rows, and property lookup per book.
 */
package com.cynelia.app.storage.book

import com.cynelia.app.datas.model.db.book.Book
import com.cynelia.app.db.DbBook
import com.cynelia.app.db.DbBookFilter
import com.cynelia.app.db.DbBookProperty

interface BookLocalStorage {

    fun saveBook(book: Book)
    fun saveBooks(books: List<Book>)

    fun getBookById(bookId: Int): DbBook?

    fun getBooks(keyword: String?, filter: DbBookFilter, offset: Long, macResultCount: Long): List<DbBook>

    fun getBookPropertyByBookId(bookId: Int): DbBookProperty?

}
