/*
 * Answers synchronously whether cart storage reports the given product id as carted.
 */
package com.cynelia.app.useCases.product.cart

import com.cynelia.app.Injector

class IsProductCartedUseCase {
    operator fun invoke(productId: Int): Boolean = Injector.Storage.userStorage.provideProductCartedLocalStorage().isCarted(productId)
}
