/*
 * Lists two book open types, each building its own MutableSharedFlow<Int> through the default
 * argument.
 */
package com.cynelia.app.models.book

import kotlinx.coroutines.flow.MutableSharedFlow

enum class BooksOpenType(val field: String, val flowId: MutableSharedFlow<Int> = MutableSharedFlow()){
    BOOKS_TRANSACTION(""),
    BOOKS_MANAGEMENT("")
}
