/*
 * Emits true into ProductInjector.mutableBookmarkOrCartFlow exactly as
 * ProductsControllerOnInteractionClosure6 does, ignoring the coroutine scope it is given.
 */
package com.cynelia.app.screen.main.products

import kotlinx.coroutines.CoroutineScope

internal class ProductsControllerOnInteractionClosure7 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ProductInjector.mutableBookmarkOrCartFlow.emit(true)
    }
}
