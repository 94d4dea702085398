/*
 * Returns bookmark storage's flow for a single product id as is; its values are nullable Longs, so
 * collectors must handle null.
 */
package com.cynelia.app.useCases.product.bookmark

import com.cynelia.app.Injector
import kotlinx.coroutines.flow.Flow

class GetFlowProductBookmarkedByIdUseCase {
    operator fun invoke(productId: Int): Flow<Long?> =
        Injector.Storage.userStorage.provideProductBookmarkedLocalStorage().getFlowProductById(
            productId
        )
}
