/*
 * Writes the given search to user-scoped storage, where GetFlowRequestSearchUseCase and
 * GetRequestSearchNullableByIdUseCase read it back by request id.
 */
package com.cynelia.app.useCases.requests.search

import com.cynelia.app.Injector
import com.cynelia.app.db.DbRequestSearch

class SaveRequestSearchUseCase {

    operator fun invoke(requestSearch: DbRequestSearch) {
        Injector.Storage.userStorage.provideRequestSearchLocalStorage().saveRequestSearch(requestSearch)
    }
}
