/*
 * Delegates straight to cart storage's clear, with no confirmation or alert.
 */
package com.cynelia.app.useCases.product.cart

import com.cynelia.app.Injector

class RemoveAllProductsCartedUseCase {
    operator fun invoke() {
        Injector.Storage.userStorage.provideProductCartedLocalStorage().clear()
    }

}
