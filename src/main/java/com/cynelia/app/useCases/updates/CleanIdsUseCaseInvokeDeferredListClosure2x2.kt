/*
 * Wraps CleanIdsUseCase.cleanProduct as a suspend function object; the CoroutineScope argument
 * goes unused.
 */
package com.cynelia.app.useCases.updates

import kotlinx.coroutines.CoroutineScope

internal class CleanIdsUseCaseInvokeDeferredListClosure2x2(
    private val useCase: CleanIdsUseCase
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        useCase.cleanProduct()
    }
}
