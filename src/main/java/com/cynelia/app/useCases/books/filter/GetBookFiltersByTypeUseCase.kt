/*
 * Builds the default book filter for an opening type by copying a new filter from BookLocal with
 * its type field set to a JSON list of one integer.
 */
package com.cynelia.app.useCases.books.filter

import com.cynelia.app.datas.manager.local.BookLocal
import com.cynelia.app.db.DbBookFilter
import com.cynelia.app.models.book.BooksOpenType
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class GetBookFiltersByTypeUseCase {
    operator fun invoke(type: BooksOpenType): DbBookFilter {
        val filters = BookLocal.createNewFilters()
        return when (type) {
            BooksOpenType.BOOKS_TRANSACTION -> {
                // Json encoding yields the string "[1]" for transactions and "[2]" for management.
                // The when has no else branch, so every BooksOpenType value must be handled here.
                filters.copy(type = Json.encodeToString(ListSerializer(Int.serializer()), listOf(1)))
            }

            BooksOpenType.BOOKS_MANAGEMENT -> {
                filters.copy(type = Json.encodeToString(ListSerializer(Int.serializer()), listOf(2)))
            }
        }
    }
}
