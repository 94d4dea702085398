/*
 * Holds app-wide shared flows that carry book filters and edited books from emitters to whoever
 * currently collects them.
 */
package com.cynelia.app.screen.main.products

import com.cynelia.app.datas.model.db.book.Book
import com.cynelia.app.db.DbBookFilter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object BookInjector {

    /**
     * With no replay or buffer, emit waits for current collectors, and a value sent with no
     * collector is lost.
     */
    val mutableFilterFlow = MutableSharedFlow<DbBookFilter>()
    val filterFlow = mutableFilterFlow.asSharedFlow()

    val mutableEditionFlow = MutableSharedFlow<Book>()
    val editionFlow = mutableEditionFlow.asSharedFlow()
}
