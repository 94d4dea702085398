/*
 * Runs the use case's fetchCatalogMediaUseCase as a suspend block taking a CoroutineScope. It
 * returns that Boolean directly and leaves the scope argument unused.
 */
package com.cynelia.app.useCases.catalog.fetch

import kotlinx.coroutines.CoroutineScope

internal class FetchAllCatalogsUseCaseGetCatalogsFromStartClosure1x16 internal constructor(
    private val useCase: FetchAllCatalogsUseCase,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return useCase.fetchCatalogMediaUseCase()
    }
}
