/*
 * Answers synchronously whether bookmark storage reports the given product id as bookmarked.
 */
package com.cynelia.app.useCases.product.bookmark

import com.cynelia.app.Injector

class IsProductBookmarkedUseCase {
    operator fun invoke(productId: Int): Boolean = Injector.Storage.userStorage.provideProductBookmarkedLocalStorage().isBookmarked(productId)
}
