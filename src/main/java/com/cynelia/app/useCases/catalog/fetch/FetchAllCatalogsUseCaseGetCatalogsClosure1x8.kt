/*
 * Adapts useCase.fetchCatalogCountriesUseCase into a suspend function of a CoroutineScope, binding
 * the locale given at construction instead of the fixed en_GB.
 */
package com.cynelia.app.useCases.catalog.fetch

import kotlinx.coroutines.CoroutineScope

/**
 * Fetch individuel des pays avec une locale spécifique
 */
internal class FetchAllCatalogsUseCaseGetCatalogsClosure1x8(
    private val useCase: FetchAllCatalogsUseCase,
    private val locale: String
) : suspend (CoroutineScope) -> Boolean {
    /**
     * The scope is never read; the Boolean comes straight from fetchCatalogCountriesUseCase.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Boolean = useCase.fetchCatalogCountriesUseCase(locale)
}
