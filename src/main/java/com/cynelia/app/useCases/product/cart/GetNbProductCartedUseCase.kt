/*
 * Reads the carted count from cart storage and converts it with toInt before returning.
 */
package com.cynelia.app.useCases.product.cart

import com.cynelia.app.Injector

class GetNbProductCartedUseCase {
    operator fun invoke() = Injector.Storage.userStorage.provideProductCartedLocalStorage().getNbProductCarted().toInt()
}
