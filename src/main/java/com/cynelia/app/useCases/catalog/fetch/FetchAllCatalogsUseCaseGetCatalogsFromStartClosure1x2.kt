/*
 * Runs the use case's fetchCatalogUseCase with the fixed locale "en_GB" as a suspend block,
 * returning its Boolean result unchanged.
 */
package com.cynelia.app.useCases.catalog.fetch

import kotlinx.coroutines.CoroutineScope

internal class FetchAllCatalogsUseCaseGetCatalogsFromStartClosure1x2 internal constructor(
    private val useCase: FetchAllCatalogsUseCase,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return useCase.fetchCatalogUseCase("en_GB")
    }
}
