/*
 * Wraps useCase.fetchCatalogSubOriginUseCase as a suspend function of a CoroutineScope, ignoring
 * the scope and passing its Boolean through.
 */
package com.cynelia.app.useCases.catalog.fetch

import kotlinx.coroutines.CoroutineScope

internal class FetchAllCatalogsUseCaseGetCatalogsClosure1x11(
    private val useCase: FetchAllCatalogsUseCase
) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean = useCase.fetchCatalogSubOriginUseCase()
}
