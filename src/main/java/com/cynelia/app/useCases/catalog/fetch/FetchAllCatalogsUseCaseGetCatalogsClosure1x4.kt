/*
 * Adapts useCase.fetchCatalogUseCase into a suspend function of a CoroutineScope, binding the
 * locale given at construction instead of the fixed en_GB.
 */
package com.cynelia.app.useCases.catalog.fetch

import kotlinx.coroutines.CoroutineScope

/**
 * Fetch individuel du catalogue avec une locale spécifique
 */
internal class FetchAllCatalogsUseCaseGetCatalogsClosure1x4(
    private val useCase: FetchAllCatalogsUseCase,
    private val locale: String
) : suspend (CoroutineScope) -> Boolean {
    /**
     * The scope is never read; the Boolean comes straight from fetchCatalogUseCase.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Boolean = useCase.fetchCatalogUseCase(locale)
}
