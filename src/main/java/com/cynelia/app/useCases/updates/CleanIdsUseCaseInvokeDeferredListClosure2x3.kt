/*
 * Wraps CleanIdsUseCase.cleanHistoric as a suspend function object; the CoroutineScope argument
 * goes unused.
 */
package com.cynelia.app.useCases.updates

import kotlinx.coroutines.CoroutineScope

internal class CleanIdsUseCaseInvokeDeferredListClosure2x3(
    private val useCase: CleanIdsUseCase
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        useCase.cleanHistoric()
    }
}
