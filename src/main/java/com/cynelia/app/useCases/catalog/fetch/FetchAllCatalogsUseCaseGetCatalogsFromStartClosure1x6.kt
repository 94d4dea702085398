/*
 * Runs the use case's fetchCatalogCountriesUseCase with the fixed locale "en_GB" as a suspend
 * block, returning its Boolean unchanged.
 */
package com.cynelia.app.useCases.catalog.fetch

import kotlinx.coroutines.CoroutineScope

internal class FetchAllCatalogsUseCaseGetCatalogsFromStartClosure1x6 internal constructor(
    private val useCase: FetchAllCatalogsUseCase,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return useCase.fetchCatalogCountriesUseCase("en_GB")
    }
}
