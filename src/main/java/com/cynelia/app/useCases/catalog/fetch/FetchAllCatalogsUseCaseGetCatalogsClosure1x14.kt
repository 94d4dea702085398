/*
 * Adapts useCase.fetchAllSectorsUseCase into a suspend function of a CoroutineScope; the scope is
 * never read and the Boolean is returned unchanged.
 */
package com.cynelia.app.useCases.catalog.fetch

import kotlinx.coroutines.CoroutineScope

/**
 * Fetch individuel des secteurs de localisation
 */
internal class FetchAllCatalogsUseCaseGetCatalogsClosure1x14(
    private val useCase: FetchAllCatalogsUseCase
) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean = useCase.fetchAllSectorsUseCase()
}
