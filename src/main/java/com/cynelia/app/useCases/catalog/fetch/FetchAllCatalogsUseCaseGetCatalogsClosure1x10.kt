/*
 * Wraps useCase.fetchCatalogFieldsUseCase as a suspend function of a CoroutineScope, with the
 * locale fixed when the object is built.
 */
package com.cynelia.app.useCases.catalog.fetch

import kotlinx.coroutines.CoroutineScope

internal class FetchAllCatalogsUseCaseGetCatalogsClosure1x10(
    private val useCase: FetchAllCatalogsUseCase,
    private val locale: String
) : suspend (CoroutineScope) -> Boolean {
    /**
     * The scope argument is unused.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Boolean = useCase.fetchCatalogFieldsUseCase(locale)
}
