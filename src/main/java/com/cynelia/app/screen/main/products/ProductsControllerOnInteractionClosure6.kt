/*
 * Suspend block that emits true into ProductInjector's mutableBookmarkOrCartFlow, a static flow
 * reachable by every collector; the scope is unused.
 */
package com.cynelia.app.screen.main.products

import kotlinx.coroutines.CoroutineScope

internal class ProductsControllerOnInteractionClosure6 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ProductInjector.mutableBookmarkOrCartFlow.emit(true)
    }
}
