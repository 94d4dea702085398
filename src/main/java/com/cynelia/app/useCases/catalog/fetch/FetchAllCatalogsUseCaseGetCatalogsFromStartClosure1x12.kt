/*
 * Wraps a FetchAllCatalogsUseCase as a suspend block over a CoroutineScope. The block runs
 * fetchAllCulturesUseCase and returns that Boolean unchanged, ignoring the scope.
 */
package com.cynelia.app.useCases.catalog.fetch

import kotlinx.coroutines.CoroutineScope

internal class FetchAllCatalogsUseCaseGetCatalogsFromStartClosure1x12 internal constructor(
    private val useCase: FetchAllCatalogsUseCase,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return useCase.fetchAllCulturesUseCase()
    }
}
