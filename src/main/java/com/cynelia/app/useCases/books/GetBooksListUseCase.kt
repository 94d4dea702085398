/*
 * Turns a paged request's search parameters into a keyword and a DbBookFilter, queries user
 * storage for at most 100 books, and converts each row to a Book, which is returned as an
 * ApiEntity.
 */
package com.cynelia.app.useCases.books

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.BookLocal
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.db.DbBookFilter

class GetBooksListUseCase {
    operator fun invoke(entityRequest: RequestEntity): List<ApiEntity> {
        // The keyword is taken from search[keyword], falling back to search[id] and then to an
        // empty string, so an id search goes through the same keyword query.
        val searchKeyword = entityRequest.getParamValue("search[keyword]")
            ?: entityRequest.getParamValue("search[id]") ?: ""
        // Pages are 100 rows wide: page 3 gives offset 300, which matches the result count of 100
        // passed below.
        val offset = entityRequest.page * 100L
        println("DEBSYNCREQ limit: 100 offset: $offset request: $entityRequest")

        val typeFilter: String? = entityRequest.getParamJson("search[type]")
        val stepFilter: String? = entityRequest.getParamJson("search[step]")
        // toInt throws NumberFormatException if agency or user holds non-numeric text. Absent
        // parameters stay null.
        val agencyFilter: Int? = entityRequest.getParamValue("search[agency]")
            ?.toInt()
        val userFilter: Int? = entityRequest.getParamValue("search[user]")
            ?.toInt()
        // The subtype parameter is placed in the filter's agreement field, not in a subtype field.
        val subtypeFilter: String? = entityRequest.getParamJson("search[subtype]")
        val dbFilters = DbBookFilter(
            agency_id = agencyFilter,
            user_id = userFilter,
            type = typeFilter,
            step = stepFilter,
            agreement = subtypeFilter
        )
        val optDbBooks = Injector.Storage.userStorage
            .provideBookLocalStorage()
            .getBooks(
                keyword = searchKeyword,
                filter = dbFilters,
                offset = offset,
                macResultCount = 100L
            )
        return optDbBooks.map { BookLocal.toBook(it) }
    }
}
