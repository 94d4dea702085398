/*
 * Passes bookmark storage's flowNbProduct stream of Long values through unchanged, with no
 * mapping.
 */
package com.cynelia.app.useCases.product.bookmark

import com.cynelia.app.Injector
import kotlinx.coroutines.flow.Flow

class GetFlowProductBookmarkedUseCase {
    operator fun invoke(): Flow<Long> = Injector.Storage.userStorage.provideProductBookmarkedLocalStorage().flowNbProduct
}
