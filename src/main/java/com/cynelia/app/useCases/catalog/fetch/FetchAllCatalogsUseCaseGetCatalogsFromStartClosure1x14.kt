/*
 * Runs the use case's fetchCatalogApiIndexUseCase as a suspend block taking a CoroutineScope. It
 * returns that call's Boolean as is and never reads the scope.
 */
package com.cynelia.app.useCases.catalog.fetch

import kotlinx.coroutines.CoroutineScope

internal class FetchAllCatalogsUseCaseGetCatalogsFromStartClosure1x14 internal constructor(
    private val useCase: FetchAllCatalogsUseCase,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return useCase.fetchCatalogApiIndexUseCase()
    }
}
