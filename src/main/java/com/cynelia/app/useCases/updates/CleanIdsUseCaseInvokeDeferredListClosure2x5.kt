/*
 * Wraps CleanIdsUseCase.cleanResidence as a suspend (CoroutineScope) -> Unit object, so it fits
 * coroutine builder blocks.
 */
package com.cynelia.app.useCases.updates

import kotlinx.coroutines.CoroutineScope

internal class CleanIdsUseCaseInvokeDeferredListClosure2x5(
    private val useCase: CleanIdsUseCase
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        useCase.cleanResidence()
    }
}
