/*
 * Wraps CleanIdsUseCase.cleanContact as a suspend function object that takes a CoroutineScope and
 * ignores it.
 */
package com.cynelia.app.useCases.updates

import kotlinx.coroutines.CoroutineScope

internal class CleanIdsUseCaseInvokeDeferredListClosure2x1(
    private val useCase: CleanIdsUseCase
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        useCase.cleanContact()
    }
}
