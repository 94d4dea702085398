/*
 * Wipes the product filters held in the current user's local storage.
 */
package com.cynelia.app.useCases.product.filter

import com.cynelia.app.Injector

class ClearProductFiltersUseCase {
    operator fun invoke() {
        Injector.Storage.userStorage.provideProductFiltersLocalStorage().clear()
    }
}
