/*
 * Serializable API payload that carries one Book and extends the shared DtoApi type.
 */
package com.cynelia.app.datas.model.dto.book

import com.cynelia.app.datas.model.db.book.Book
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoBook(val book: Book) : DtoApi()
