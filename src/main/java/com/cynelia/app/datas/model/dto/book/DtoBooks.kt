/*
 * Serializable API payload that carries a list of Book entries under the shared DtoApi type.
 */
package com.cynelia.app.datas.model.dto.book

import com.cynelia.app.datas.model.db.book.Book
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

/**
 * Because books defaults to an empty list, input that leaves the field out still decodes.
 */
@Serializable
data class DtoBooks(val books: List<Book> = emptyList()) : DtoApi()
