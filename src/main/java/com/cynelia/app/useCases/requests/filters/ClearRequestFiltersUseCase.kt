/*
 * Clears the request filters held in the user-scoped local storage.
 */
package com.cynelia.app.useCases.requests.filters

import com.cynelia.app.Injector

class ClearRequestFiltersUseCase {
    operator fun invoke() {
        Injector.Storage.userStorage.provideRequestFiltersLocalStorage().clearFilters()
    }
}
