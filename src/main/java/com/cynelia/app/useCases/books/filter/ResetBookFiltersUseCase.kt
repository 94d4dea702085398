/*
 * Resets the saved book filter to the defaults for an opening type by passing the result of
 * GetBookFiltersByTypeUseCase to the injected save use case.
 */
package com.cynelia.app.useCases.books.filter

import com.cynelia.app.models.book.BooksOpenType

class ResetBookFiltersUseCase(
    private val saveBookFiltersUseCase: SaveBookFiltersUseCase = SaveBookFiltersUseCase(),
) {
    private val getBookFiltersByTypeUseCase: GetBookFiltersByTypeUseCase =
        GetBookFiltersByTypeUseCase()

    operator fun invoke(type: BooksOpenType) {
        saveBookFiltersUseCase(filter = getBookFiltersByTypeUseCase(type = type))
    }
}
