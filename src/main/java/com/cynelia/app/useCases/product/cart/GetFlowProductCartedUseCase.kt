/*
 * Passes cart storage's flowNbProduct Long stream through unchanged, with no mapping or filtering.
 */
package com.cynelia.app.useCases.product.cart

import com.cynelia.app.Injector
import kotlinx.coroutines.flow.Flow

class GetFlowProductCartedUseCase {
    operator fun invoke(): Flow<Long> = Injector.Storage.userStorage.provideProductCartedLocalStorage().flowNbProduct
}
