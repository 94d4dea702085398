package com.cynelia.app.useCases.catalog.fetch

import kotlinx.coroutines.CoroutineScope

/**
 * Fetch individuel du catalogue dans la locale fixe en_GB
 */
internal class FetchAllCatalogsUseCaseGetCatalogsClosure1x2(
    private val useCase: FetchAllCatalogsUseCase
) : suspend (CoroutineScope) -> Boolean {
    /**
     * The locale is always "en_GB" here, whatever locale the caller holds.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Boolean = useCase.fetchCatalogUseCase("en_GB")
}
