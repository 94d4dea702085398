package com.cynelia.app.useCases.catalog.fetch

import kotlinx.coroutines.CoroutineScope

/**
 * Fetch individuel des pays dans la locale fixe en_GB
 */
internal class FetchAllCatalogsUseCaseGetCatalogsClosure1x6(
    private val useCase: FetchAllCatalogsUseCase
) : suspend (CoroutineScope) -> Boolean {
    /**
     * The locale is always "en_GB" here, independent of any captured value.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Boolean = useCase.fetchCatalogCountriesUseCase("en_GB")
}
