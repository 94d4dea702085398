/*
 * Returns cart storage's flow for one product id as is; its Long values may be null.
 */
package com.cynelia.app.useCases.product.cart

import com.cynelia.app.Injector
import kotlinx.coroutines.flow.Flow

class GetFlowProductCartedByIdUseCase {
    operator fun invoke(productId: Int): Flow<Long?> = Injector.Storage.userStorage.provideProductCartedLocalStorage().getFlowProductById(
        productId
    )
}
