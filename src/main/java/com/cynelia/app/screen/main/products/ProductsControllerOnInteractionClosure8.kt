package com.cynelia.app.screen.main.products

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class ProductsControllerOnInteractionClosure8(
    private val keyword: String,
    private val controller: ProductsController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Debounce: refresh only if still active and the keyword is long enough
        delay(1000L)

        // A cancelled job or a keyword of two characters or fewer skips the refresh.
        if (!scope.isActive || keyword.length < 3) return

        controller.refreshNewList()
    }
}
