package com.cynelia.app.useCases.catalog.fetch

import kotlinx.coroutines.CoroutineScope

/**
 * Fetch individuel des champs du catalogue avec une locale spécifique
 */
internal class FetchAllCatalogsUseCaseGetCatalogsFromStartClosure1x10(
    private val useCase: FetchAllCatalogsUseCase,
    private val locale: String
) : suspend (CoroutineScope) -> Boolean {
    /**
     * Same call as in FetchAllCatalogsUseCaseGetCatalogsClosure1x10, kept as a separate class for
     * the from-start path; the scope is unused.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Boolean = useCase.fetchCatalogFieldsUseCase(locale)
}
