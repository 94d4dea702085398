/*
 * Delegates straight to bookmark storage's clear, with no confirmation or alert.
 */
package com.cynelia.app.useCases.product.bookmark

import com.cynelia.app.Injector

class RemoveAllProductsBookmarkedUseCase {
    operator fun invoke() {
        Injector.Storage.userStorage.provideProductBookmarkedLocalStorage().clear()
    }
}
